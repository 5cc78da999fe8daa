package jp.co.lanvavio.ticketpia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import jp.co.lanvavio.ticketpia.domain.model.database.ProbanceTracking

/**
 * プロバンストラッキングコード保持ステーブルDAO
 */
@Dao
interface ProbanceTrackingDao {
    /**
     * トラッキングコードを保存する
     * @param probanceTracking トラッキングコード
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(probanceTracking: ProbanceTracking)

    /**
     * トラッキングコードを取得する
     * @return ProbanceTracking? トラッキングコード
     */
    @Query("SELECT * FROM probance_tracking")
    suspend fun probanceTracking():ProbanceTracking?

    /**
     * トラッキングコードを削除する
     */
    @Query("DELETE FROM probance_tracking")
    suspend fun delete()
}
