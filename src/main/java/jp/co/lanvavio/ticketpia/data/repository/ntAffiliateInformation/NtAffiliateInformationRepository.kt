/*
 * Manages the stored affiliate record through a DAO from the app database. Callers can load it,
 * save it, delete it, or drop entries judged expired against a record's visitedSiteDate. Every
 * call suspends, so each must run from a coroutine.
 */
package jp.co.lanvavio.ticketpia.data.repository.ntAffiliateInformation

import android.app.Application

import jp.co.lanvavio.ticketpia.data.dao.NtAffiliateInformationDao
import jp.co.lanvavio.ticketpia.data.database.ApplicationDatabase
import jp.co.lanvavio.ticketpia.domain.model.database.NtAffiliateInformation

class NtAffiliateInformationRepository(application: Application) {
    /**
     * The DAO is fetched once per repository instance and shared by all four methods.
     */
    private val dao: NtAffiliateInformationDao = ApplicationDatabase.getDatabase(application).ntAffiliateInformationDao()

    /**
     * NtAffiliateInformationの取得
     */
    suspend fun load(): NtAffiliateInformation? = dao.histories()

    /**
     * NtAffiliateInformationの保存
     */
    suspend fun insert(ntAffiliateInformation: NtAffiliateInformation) {
        dao.insert(ntAffiliateInformation)
    }

    /**
     * NtAffiliateInformationの削除
     */
    suspend fun delete() {
        // Unlike deleteExpired, this passes no criteria to the DAO.
        dao.delete()
    }

    /**
     * NtAffiliateInformationの有効期限切れチェックし、DBから削除
     */
    suspend fun deleteExpired(affiliateInformation: NtAffiliateInformation) {
        // Only visitedSiteDate of the passed record reaches the DAO, and the DAO decides which
        // rows count as expired from that date.
        dao.deleteExpiredData(affiliateInformation.visitedSiteDate)
    }
}
