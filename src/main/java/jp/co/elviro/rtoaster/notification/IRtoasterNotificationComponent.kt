/*
 * Declares what the notification component exposes beyond IRtoasterNotification: its setup state
 * and host Application, device-token access and the token's update interval, push-opened reporting
 * and the notification-allowed flag.
 */
package jp.co.elviro.rtoaster.notification

import android.app.Application

import jp.co.elviro.rtoaster.core.component.IRtoasterBuiltinNotification
import jp.co.elviro.rtoaster.core.component.IRtoasterNotification

interface IRtoasterNotificationComponent: IRtoasterNotification {
    val isSetup: Boolean
    val application: Application?
    fun setup()
    fun setBuiltinNotification(component: IRtoasterBuiltinNotification)
    fun sendPushOpened(properties: Map<String, String>)

    fun getDeviceToken(): String?

    fun getDeviceTokenUpdateInterval(): Long?
    fun setDeviceTokenUpdateInterval(interval: Long)

    fun setNotificationAllowed(notificationAllowed: Boolean)
}
