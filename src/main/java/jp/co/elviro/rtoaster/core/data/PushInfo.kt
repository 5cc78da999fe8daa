package jp.co.elviro.rtoaster.core.data

/**
 * プッシュ通知デバイスの情報
 */
data class PushInfo(
        val deviceToken: String?,
        val notificationAllowed: Boolean) {
}
