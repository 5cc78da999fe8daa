package jp.co.elviro.rtoaster.notification.model

import jp.co.elviro.rtoaster.core.component.IRtoasterBuiltinNotification
import jp.co.elviro.rtoaster.core.data.PushInfo

/**
 * Pushに関する共通処理を行うインターフェース
 */
interface IPushInfoHandler {

  /**
   * Push通信を行うビルトイン・コンポーネントを設定する.
   */
  fun setBuiltinNotificationComponent(component: IRtoasterBuiltinNotification)

  /**
   * 端末トークンを返す.
   */
  fun getToken(): String?

  /**
   * 端末トークンを設定する.
   *
   * @param token 端末トークン
   */
  fun setToken(token: String)

  /**
   * 通知が許可されているかを設定する.
   *
   * @param allowed 通知の許可(Android APIレベル33以上も考慮している)
   */
  fun setNotificationAllowed(allowed: Boolean)

  /**
   * 送信すべきPush情報を返す
   */
  fun getPushInfo(): PushInfo?

  /**
   * PushInfoとして送信された情報が,SDKサイドで受理されたことを通知するメソッド
   *
   * @param pushInfo 送信されたPush関連の情報,送信されなかった場合はnullが渡される
   */
  fun accepted(pushInfo: PushInfo?)

  /**
   * 端末トークンが更新された日時をリセットする.
   */
  fun resetRegisteredTime()

  /**
   * 端末トークン更新の最短間隔(秒)
   */
  var deviceTokenUpdateInterval: Long
}
