package jp.co.lanvavio.ticketpia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory

/**
 * 閲覧履歴保存用ローカルDB用DAO
 */
@Dao
interface BrowsingHistoryDao {
    /**
     * データを保存する
     * @param history テーブル
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(history: BrowsingHistory)

    /**
     * 履歴情報を取得する
     * @return List<BrowsingHistory> リスト
     */
    @Query("SELECT * FROM browsing_history ORDER BY createdAt DESC")
    suspend fun histories(): List<BrowsingHistory>?

    /**
     * 指定した履歴を削除する
     */
    @Query("DELETE FROM browsing_history WHERE consolidatedCd = :consolidatedCd")
    suspend fun delete(consolidatedCd:String)

    /**
     * 履歴を全て削除する
     */
    @Query("DELETE FROM browsing_history")
    suspend fun deleteAll()
}
