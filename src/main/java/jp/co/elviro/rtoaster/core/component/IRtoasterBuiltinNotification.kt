package jp.co.elviro.rtoaster.core.component

/**
 * Rtoaster Notification Builtinモジュールのコンポーネント
 */
interface IRtoasterBuiltinNotification : ComponentBase {
    /**
     * Firebase Cloud Messaging
     * Device Token
     */
    val currentToken: String?

    /**
     * Firebase Cloud Messagingの設定が行われているかどうかを検索する
     */
    fun setup()
}
