/*
 * Static entry points for push handling, also callable from Java through @JvmStatic, all of which
 * forward to the component held in `component`. RtoasterNotificationComponent.insert sets that
 * component and teardown clears it, so calls only take effect between the two. Incoming messages
 * go to ForegroundFcmMessageHandler with the component's Application as the context. Push-opened
 * reports parse the JSON stored under the darjeeling_silent key into a string map. Some methods
 * throw RtoasterNotInitialized when no component is set, while others quietly do nothing or return
 * a default.
 */
package jp.co.elviro.rtoaster.notification

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.messaging.RemoteMessage

import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.RtoasterNotInitialized
import jp.co.elviro.rtoaster.core.util.e
import jp.co.elviro.rtoaster.notification.util.CustomPropertyReader
import jp.co.elviro.rtoaster.notification.util.NotificationPermissionHelper

import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

object RtoasterNotification {
    private const val TAG = "rtoaster.notification.RtoasterNotification"
    private const val PUSH_PROPERTIES_KEY = "darjeeling_silent"

    /**
     * Set by the component's insert and cleared by its teardown; each public method here checks
     * this before doing any work.
     */
    internal var component: IRtoasterNotificationComponent? = null


    @JvmStatic
    fun onMessageReceived(message: RemoteMessage, intent: Intent, defaultIcon: Int) = run {
        if (component == null) throw RtoasterNotInitialized()
        ForegroundFcmMessageHandler.onMessageReceived(
            component?.application,
            message,
            intent,
            defaultIcon
        )
    }

    @JvmStatic
    fun getDeviceToken(): String {
        if (component == null) throw RtoasterNotInitialized()
        // Returns "" rather than null when the component has no token.
        return component?.getDeviceToken() ?: ""
    }
    @JvmStatic
    fun setDeviceToken(token: String) {
        if (component == null) throw RtoasterNotInitialized()
        component?.setDeviceToken(token)
    }

    @JvmStatic
    fun sendPushOpened(data: Bundle) {
        // If the Bundle has no darjeeling_silent string, nothing happens, and no
        // RtoasterNotInitialized is thrown even when no component is set.
        data.getString(PUSH_PROPERTIES_KEY)?.let { sendPushOpened(it) }
    }

    @JvmStatic
    fun sendPushOpened(message: RemoteMessage?) {
        val data = message?.data ?: return
        data[PUSH_PROPERTIES_KEY]?.let { sendPushOpened(it) }
    }

    /**
     * When a component is set, let yields Unit, so the elvis throw fires only when component is
     * null. Example: '{"campaign":"a1","n":5}' becomes {campaign=a1, n=5}, because getString turns
     * non-string values into strings; malformed JSON is logged and nothing is sent.
     */
    private fun sendPushOpened(propertiesString: String) = run {
        component?.let { component ->
            try {
                val json = JSONObject(propertiesString)

                val properties = emptyMap<String, String>().toMutableMap()
                json.keys().forEach { key ->
                    properties[key] = json.getString(key)
                }
                component.sendPushOpened(properties)
            } catch (e: JSONException) {
                Logger.e(TAG, "JSONException", e)
            }
        }
    } ?: throw RtoasterNotInitialized()

    @JvmStatic
    @Suppress("DEPRECATION")
    fun requestNotificationPermission(
        activity: AppCompatActivity,
        callback: (permissionGranted: Boolean) -> Unit
    ) {
        NotificationPermissionHelper.requestNotificationPermission(activity, callback)
    }

    @JvmStatic
    fun setNotificationAllowed(status: Boolean) {
        // Does nothing when no component is set, unlike the token methods, which throw.
        component?.setNotificationAllowed(status)
    }

    @JvmStatic
    fun getDeviceTokenUpdateInterval(): Long {
        // Falls back to 60 * 60 * 24 = 86,400 when there is no component or the handler has no
        // interval.
        return component?.getDeviceTokenUpdateInterval() ?: (60L * 60L * 24L)
    }
    private fun __setDeviceTokenUpdateInterval(interval: Long) {
        component?.setDeviceTokenUpdateInterval(interval)
    }
    private fun __resetDeviceTokenRegisteredTime() {
        component?.resetDeviceTokenRegisteredTime()
    }

    @JvmStatic
    fun readCustomProperty(data: Bundle?, key: String?): String? {
        return CustomPropertyReader.readCustomProperty(data, key)
    }
}
