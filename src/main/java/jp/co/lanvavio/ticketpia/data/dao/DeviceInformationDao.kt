package jp.co.lanvavio.ticketpia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import jp.co.lanvavio.ticketpia.domain.model.database.DeviceInformation

/**
 * デバイス情報保持ステーブルDAO
 */
@Dao
interface DeviceInformationDao {
    /**
     * データを保存する
     * @param info デバイス情報
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(info: DeviceInformation)

    /**
     * データを上書きする
     * @param info デバイス情報
     */
    @Update
    suspend fun update(info:DeviceInformation)

    /**
     * デバイス情報を取得する
     * @return DeviceInformation? デバイス情報
     */
    @Query("SELECT * FROM device_information")
    suspend fun loadDeviceInformation():DeviceInformation?
}
