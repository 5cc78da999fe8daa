/*
 * Decides when the device token and the notification permission must be reported. The token, the
 * permission flag, the last accepted time and the update interval live in preferences, while an
 * in-memory sentPushInfo flag tracks whether the current pair was already accepted. Callers poll
 * getPushInfo, which refreshes the permission, expires stale registrations and returns a PushInfo
 * only while something is unsent. After sending, callers pass the same object to accepted, which
 * marks it sent and stamps the time. Token lookups from the builtin component run on the
 * connection-thread Handler.
 */
package jp.co.elviro.rtoaster.notification.model

import android.app.Application
import android.os.Build
import android.os.Handler
import jp.co.elviro.rtoaster.core.component.IRtoasterBuiltinNotification
import jp.co.elviro.rtoaster.core.data.PushInfo
import jp.co.elviro.rtoaster.core.model.IRtoasterPreferences
import jp.co.elviro.rtoaster.notification.util.NotificationPermissionHelper

/**
 * Pushに関する共通処理を行うクラス.
 *
 * 内部に'device token'と通知の許可状態を保持し,その組み合わせごとにPush情報の送信を判断する.
 *
 * @property application アプリケーション
 * @property preferences 設定ストレージのインターフェース
 * @property connectionThread SDKで使用するHandlerオブジェクト(ConnectionThread)
 */
class PushInfoHandler(
  private val application: Application,
  private val preferences: IRtoasterPreferences,
  private val connectionThread: Handler,
) : IPushInfoHandler {

  /**
   * Push通信を行うビルトイン・コンポーネントのインターフェース
   */
  private var builtinNotification: IRtoasterBuiltinNotification? = null

  /**
   * 現在のPush情報がすでに送られたかどうか.
   *   - device tokenもしくは通知の許可状態が変更された場合はfalseに変更される.
   *   - Push Notification関連の情報が受理された場合true
   *   - [deviceTokenUpdateInterval]の間隔より,最終登録日時が古ければfalseに変更される.
   */
  private var sentPushInfo = true

  /**
   * sentPushInfo starts true for each new instance, so a fresh instance reports only after a
   * change, an expired registration or the first-run permission default below.
   */
  init {
    // 生成してから1000ms後に,ビルトイン・コンポーネントからデバイストークンを取得して設定する.
    connectionThread.post {
      // builtinNotification stays null until setBuiltinNotificationComponent is called; the
      // one-second wait gives that call time to happen, and if it still has not, the ?. call skips
      // the lookup.
      Thread.sleep(1000L)
      builtinNotification?.currentToken?.also {
        setToken(it)
      }
    }

    // 通知の許可状態が未設定の場合は,設定を許可状態で初期化する.
    if (notificationAllowed == null) {
      // On first run this flips sentPushInfo to false, so the first getPushInfo reports the state.
      setNotificationAllowed(true)
    }
  }

  /**
   * 端末トークンや通知の許可に関する処理を実行するオブジェクトを設定する.
   */
  override fun setBuiltinNotificationComponent(component: IRtoasterBuiltinNotification) {
    builtinNotification = component
  }

  override fun getToken(): String? = deviceToken

  override fun setToken(token: String) {
    // Setting the same token again leaves sentPushInfo untouched, so repeated token callbacks do
    // not cause a resend.
    if (deviceToken != token) {
      sentPushInfo = false
      deviceToken = token
    }
  }

  override fun setNotificationAllowed(allowed: Boolean) {
    if (notificationAllowed != allowed) {
      sentPushInfo = false
      notificationAllowed = allowed
    }
  }

  override fun getPushInfo(): PushInfo? {
    // device tokenが未設定であれば,ビルトイン・コンポーネントから取得して設定する
    connectionThread.post {
      if (deviceToken == null) {
        builtinNotification?.currentToken?.also {
          setToken(it)
        }
      }
    }

    // Android API レベル Tiramisu以上の場合,実行時にPOST_NOTIFICATIONSパーミッションの許可状態
    // を取得して実際の状態とキャッシュの状態が異なれば値を設定する.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // Below API 33 the cached value set by callers is kept as is.
      setNotificationAllowed(NotificationPermissionHelper.checkNotificationPermissionAllowed(application))
    }

    // 端末トークンの有効期限を過ぎていた場合は,強制的に未送信であることを設定する
    val expiredDate = System.currentTimeMillis() / 1000 - deviceTokenUpdateInterval
    // Example: with interval 86400 and a registration stored 90000 seconds ago, registeredTime is
    // below now minus 86400, so the info is resent. After resetRegisteredTime stores 0, any later
    // call resends.
    if (registeredTime < expiredDate) {
      sentPushInfo = false
    }

    // 送信済みでは,なおかつ有効期限内であればPush Notification関連の情報は送らない
    if (sentPushInfo) return null

    val token = deviceToken
    // device tokenが設定されていて,かつ通知の許可が「許可」になっている場合にはすでにPush Notificationの設定が済んでいると判断
    val isPushSetting = deviceToken?.isNotEmpty() == true && (notificationAllowed ?: false)
    return PushInfo(token, isPushSetting)
  }

  override fun accepted(pushInfo: PushInfo?) {
    // Only an echo of the current state marks it sent. If the token or permission changed after
    // getPushInfo, the flag stays false and the new state is reported next time. A null pushInfo
    // matches only when both stored values are null.
    if (deviceToken == pushInfo?.deviceToken && notificationAllowed == pushInfo?.notificationAllowed) {
      sentPushInfo = true
      setRegisteredTime() // 登録日時を「現在の」日時に設定
    }
  }

  /**
   * 現在日時のUNIX時間で `device token` が更新された日時を設定する.
   */
  private fun setRegisteredTime() {
    preferences.setLong(DEVICE_TOKEN_REGISTERED_TIME, System.currentTimeMillis() / 1000)
  }

  override fun resetRegisteredTime() {
    // Storing 0 makes the registration look expired on the next getPushInfo.
    preferences.setLong(DEVICE_TOKEN_REGISTERED_TIME, 0L)
  }

  /**
   * UNIX時間における'device token'が更新された日時を返す.
   */
  private val registeredTime: Long
    get() = preferences.getLong(DEVICE_TOKEN_REGISTERED_TIME) ?: 0L

  /**
   * A value of zero or less is stored as the default; for example, setting -5 stores 86400.
   */
  override var deviceTokenUpdateInterval: Long
    get() = preferences.getLong(PREF_KEY_DEVICE_TOKEN_UPDATE_INTERVAL, DEVICE_TOKEN_UPDATE_DEFAULT_INTERVAL)
      ?: DEVICE_TOKEN_UPDATE_DEFAULT_INTERVAL
    set(value) = preferences.setLong(
      PREF_KEY_DEVICE_TOKEN_UPDATE_INTERVAL,
      if (value > 0L) value else DEVICE_TOKEN_UPDATE_DEFAULT_INTERVAL
    )

  /**
   * Kept in preferences rather than in a field, so every instance sees the token stored by earlier
   * ones.
   */
  private var deviceToken: String?
    get() = preferences.getString(PREF_KEY_DEVICE_TOKEN)
    set(value) = preferences.setString(PREF_KEY_DEVICE_TOKEN, value)

  /**
   * 通知の許可状態
   */
  private var notificationAllowed: Boolean?
    get() = preferences.getBoolean(PREF_KEY_NOTIFICATION_ALLOWED)
    set(value) = preferences.setBoolean(PREF_KEY_NOTIFICATION_ALLOWED, value)

  companion object {
    const val PREF_KEY_DEVICE_TOKEN = "notification.deviceToken"
    const val PREF_KEY_DEVICE_TOKEN_UPDATE_INTERVAL = "notification.deviceTokenUpdateInterval"
    const val DEVICE_TOKEN_UPDATE_DEFAULT_INTERVAL = 86400L // (24 * 60 * 60)
    const val PREF_KEY_NOTIFICATION_ALLOWED = "notification.notificationAllowed"
    const val DEVICE_TOKEN_REGISTERED_TIME = "notification.registeredTime"
  }
}
