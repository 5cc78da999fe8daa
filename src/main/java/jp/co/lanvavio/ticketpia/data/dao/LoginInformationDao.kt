package jp.co.lanvavio.ticketpia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation

/**
 * ログイン情報保持ステーブルDAO
 */
@Dao
interface LoginInformationDao {
    /**
     * データを保存する
     * @param info ログイン情報
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(info: LoginInformation)

    /**
     * ログイン情報を取得する
     * @return LoginInformation? ログイン情報
     */
    @Query("SELECT * FROM login_information")
    suspend fun loginInformation():LoginInformation?

    /**
     * ログイン情報を削除する
     */
    @Query("DELETE FROM login_information")
    suspend fun delete()
}
