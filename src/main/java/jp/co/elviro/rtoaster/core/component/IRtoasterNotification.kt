package jp.co.elviro.rtoaster.core.component

import jp.co.elviro.rtoaster.core.data.PushInfo
import jp.co.elviro.rtoaster.core.util.RtoasterNotInitialized

/**
 * Rtoaster Notification モジュールのコンポーネント
 */
@Suppress("unused")
interface IRtoasterNotification : ComponentBase {

    /**
     * push登録時にuserId, device tokenを含んだPushInfoを作成する
     */
    @Throws(RtoasterNotInitialized::class)
    fun getPushInfo(): PushInfo?

    /**
     * プッシュ通知受信時に受け入れたPushInfoを最後にプッシュ登録された情報として保持しトラッキングへ利用
     * 端末のdefault userIdが変わるケース(Apple:再ログインなど)で使用
     * @param pushInfo トラッキング用PushInfo
     */
    fun pushInfoAccepted(pushInfo: PushInfo?)

    /**
     * Notificationモジュールにデバイストークンを設定する。
     * 内部保持部分を変更
     * @param token 設定するデバイストークン
     */
    fun setDeviceToken(token: String?)

    /**
     * デバイストークンの登録時刻をリセットする
     */
    fun resetDeviceTokenRegisteredTime()
}
