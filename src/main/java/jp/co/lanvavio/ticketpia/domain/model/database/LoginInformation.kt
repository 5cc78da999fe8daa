package jp.co.lanvavio.ticketpia.domain.model.database

/**
 * ログイン情報を格納する
 *  @param mid  メンバーID
 *  @param appToken アプリ用トークン
 */
class LoginInformation(
    var mid: String,
    var appToken: String
)
