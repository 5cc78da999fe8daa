package jp.co.lanvavio.ticketpia.data.extension

/**
 * ログ出力用の拡張関数（何も出力しない）
 * @param tag タグ
 */
fun Any?.console(tag: String = "DEBUG_LOG") {
}

/**
 * ログ出力用の関数（何も出力しない）
 * @param message メッセージ
 * @param tag タグ
 */
@JvmName("consoleMessage")
fun console(message: Any?, tag: String) {
    message.console(tag)
}
