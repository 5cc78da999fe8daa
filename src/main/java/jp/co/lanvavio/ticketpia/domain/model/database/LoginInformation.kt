package jp.co.lanvavio.ticketpia.domain.model.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * ログイン情報を格納する
 *  @param mid  メンバーID
 *  @param appToken アプリ用トークン
 */
@Entity(tableName = "login_information")
class LoginInformation(
    @PrimaryKey var mid: String,
    @ColumnInfo(name = "app_token") var appToken: String
)
