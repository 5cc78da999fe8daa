/*
 * Keeps the stored tracking record behind suspend calls that read, save and clear it through a DAO
 * from the app database.
 */
package jp.co.lanvavio.ticketpia.data.repository.probanceTracking

import android.app.Application

import jp.co.lanvavio.ticketpia.data.dao.ProbanceTrackingDao
import jp.co.lanvavio.ticketpia.data.database.ApplicationDatabase
import jp.co.lanvavio.ticketpia.domain.model.database.ProbanceTracking

class ProbanceTrackingDaoRepository(application: Application) {
    /**
     * The DAO is fetched once per repository instance, and every method goes through it.
     */
    private val dao: ProbanceTrackingDao = ApplicationDatabase.getDatabase(application).probanceTrackingDao()

    /**
     * ProbanceTrackingの取得
     */
    suspend fun probanceTracking(): ProbanceTracking? = dao.probanceTracking()

    /**
     * ProbanceTrackingの保存
     */
    suspend fun insert(probanceTracking: ProbanceTracking) {
        // Saves the record through the DAO's insert.
        dao.insert(probanceTracking)
    }

    /**
     * ProbanceTrackingの削除
     */
    suspend fun delete() {
        // Takes no argument, so the DAO alone decides what is cleared.
        dao.delete()
    }
}
