/*
 * Wraps the browsing-history DAO from the app database so callers can list, save and remove
 * history entries through suspend calls.
 */
package jp.co.lanvavio.ticketpia.data.repository.browsingHistory

import android.app.Application

import jp.co.lanvavio.ticketpia.data.dao.BrowsingHistoryDao
import jp.co.lanvavio.ticketpia.data.database.ApplicationDatabase
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory

class BrowsingHistoryRepository(application: Application) {
    /**
     * The DAO is obtained once when the repository is built, and every method reuses it.
     */
    private val dao: BrowsingHistoryDao = ApplicationDatabase.getDatabase(application).browsingHistoryDao()

    /**
     * 閲覧履歴の一覧を取得
     */
    suspend fun load(): List<BrowsingHistory> = dao.histories() ?: emptyList()

    /**
     * 閲覧履歴の保存
     */
    suspend fun insert(browsingHistory: BrowsingHistory) {
        dao.insert(browsingHistory)
    }

    /**
     * 閲覧履歴の削除
     */
    suspend fun delete(browsingHistory: BrowsingHistory) {
        // Only consolidatedCd of the passed entry reaches the DAO, so its other fields play no
        // part in choosing what to delete.
        dao.delete(browsingHistory.consolidatedCd)
    }
}
