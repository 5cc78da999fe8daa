package jp.co.lanvavio.ticketpia.domain.model.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 端末情報を記録するカラム
 * @param installId インストールID
 * @param isFirstBoot アプリの初回起動かどうか判定する
 * @param privacyPolicyUpdatedDate プライバシーポリシーの更新日
 */
@Entity(tableName = "device_information")
class DeviceInformation(
    @PrimaryKey @ColumnInfo(name = "install_id") var installId: String,
    @ColumnInfo(name = "is_first_boot") var isFirstBoot: Boolean,
    @ColumnInfo(name = "privacy_policy_updatedDate") var privacyPolicyUpdatedDate: String
)
