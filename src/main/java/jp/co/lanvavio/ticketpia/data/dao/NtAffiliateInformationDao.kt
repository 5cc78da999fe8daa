package jp.co.lanvavio.ticketpia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import jp.co.lanvavio.ticketpia.domain.model.database.NtAffiliateInformation

/**
 * ネットテイスト用アフィリエイト情報保持ステーブルDAO
 */
@Dao
interface NtAffiliateInformationDao {
    /**
     * データを保存する
     * @param history 保存データ
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(history: NtAffiliateInformation)

    /**
     * ネットテイスト用アフィリエイト情報を取得する
     * @return NtAffiliateInformation? アフィリエイト情報
     */
    @Query("SELECT * FROM nt_affiliate_information LIMIT 1")
    suspend fun histories(): NtAffiliateInformation?

    /**
     * ネットテイスト用アフィリエイト情報を削除する
     */
    @Query("DELETE FROM nt_affiliate_information")
    suspend fun delete()

    /**
     * ネットテイスト用アフィリエイト情報を削除する
     * @param expiredDate String 有効期限
     */
    @Query("DELETE FROM nt_affiliate_information WHERE visitedSiteDate <= :expiredDate")
    suspend fun deleteExpiredData(expiredDate: String)
}
