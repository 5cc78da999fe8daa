/*
 * Implements the notification component with inert members: setup does nothing, the getters return
 * an empty token, a zero interval or no push info, and the setters and sendPushOpened discard
 * their arguments. Only insert and teardown have an effect. insert installs this object as
 * RtoasterNotification.component and teardown clears it to null, each under the same lock so the
 * two assignments cannot interleave across threads. isSetup stays false and application stays null
 * for the object's whole life.
 */
package jp.co.elviro.rtoaster.notification.model

import android.app.Application
import java.util.concurrent.locks.ReentrantLock
import jp.co.elviro.rtoaster.core.component.IRtoasterBuiltinNotification
import jp.co.elviro.rtoaster.core.data.PushInfo
import jp.co.elviro.rtoaster.core.data.SdkVersion
import jp.co.elviro.rtoaster.core.model.DiInsertable
import jp.co.elviro.rtoaster.core.model.IDiResolver
import jp.co.elviro.rtoaster.notification.IRtoasterNotificationComponent
import jp.co.elviro.rtoaster.notification.RtoasterNotification
import kotlin.concurrent.withLock

/**
 * Dry run用のPush「ダミー」コンポーネント.
 *
 * 非公開である.
 * Push関連の情報の取得や送信は行わない.
 */
internal class DryRunRtoasterNotificationComponent : IRtoasterNotificationComponent, DiInsertable {

  override val name: String = "notification"
  override val version: SdkVersion = SdkVersion(5, 0, 0, 0L)
  override val isSetup = false
  override val application: Application? = null
  private val lock = ReentrantLock()

  override fun setup() = Unit
  override fun setBuiltinNotification(component: IRtoasterBuiltinNotification) = Unit
  /**
   * The resolver is ignored; insertion only publishes this instance.
   */
  override fun insert(resolver: IDiResolver) {
    lock.withLock {
      RtoasterNotification.component = this
    }
  }

  override fun teardown() {
    lock.withLock {
      RtoasterNotification.component = null
    }
  }

  override fun getDeviceToken(): String = ""
  override fun setDeviceToken(token: String?) = Unit
  override fun setNotificationAllowed(notificationAllowed: Boolean) = Unit
  /**
   * Returns 0 rather than null.
   */
  override fun getDeviceTokenUpdateInterval(): Long? = 0L
  override fun setDeviceTokenUpdateInterval(interval: Long) = Unit
  override fun getPushInfo(): PushInfo? = null
  override fun pushInfoAccepted(pushInfo: PushInfo?) = Unit
  override fun resetDeviceTokenRegisteredTime() = Unit

  override fun sendPushOpened(properties: Map<String, String>) = Unit
}
