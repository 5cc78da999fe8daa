package jp.co.lanvavio.ticketpia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import jp.co.lanvavio.ticketpia.domain.model.database.AffiliateInformation

/**
 * アフィリエイト情報保持ステーブルDAO
 */
@Dao
interface AffiliateInformationDao {
    /**
     * データを保存する
     * @param history 保存データ
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(history:AffiliateInformation)

    /**
     * アフィリエイト情報を取得する
     * @return AffiliateInformation? アフィリエイト情報
     */
    @Query("SELECT * FROM affiliate_information ORDER BY visitedSiteDate DESC LIMIT 1")
    suspend fun histories():AffiliateInformation?

    /**
     * アフィリエイト情報を削除する
     */
    @Query("DELETE FROM affiliate_information")
    suspend fun delete()

    /**
     * アフィリエイト情報を削除する
     * @param expiredDate String 有効期限
     */
    @Query("DELETE FROM affiliate_information WHERE visitedSiteDate <= :expiredDate")
    suspend fun deleteExpiredData(expiredDate:String)
}
