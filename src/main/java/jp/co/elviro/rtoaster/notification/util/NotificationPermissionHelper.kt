/*
 * Requests the POST_NOTIFICATIONS runtime permission and reports the outcome twice: to
 * RtoasterNotification.setNotificationAllowed and to the caller's callback. An already granted
 * permission is reported as true at once. When the system says a rationale should be shown, no
 * request is made and false is reported. Otherwise the system dialog is launched and its result is
 * forwarded to both places.
 */
package jp.co.elviro.rtoaster.notification.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import jp.co.elviro.rtoaster.notification.RtoasterNotification

object NotificationPermissionHelper {

    fun requestNotificationPermission(
        activity: AppCompatActivity,
        callback: (granted: Boolean) -> Unit
    ) {
        try {
            val showRequest =
                activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            if (checkNotificationPermissionAllowed(activity)) {
                RtoasterNotification.setNotificationAllowed(true)
                callback(true)
            } else if (showRequest) {
                RtoasterNotification.setNotificationAllowed(false)
                callback(false)
            } else {
                // AndroidX throws if registerForActivityResult is called once the activity has
                // reached STARTED. The catch below turns that into a false callback, without
                // calling setNotificationAllowed.
                val notificationRequest = activity.registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted: Boolean ->
                    RtoasterNotification.setNotificationAllowed(isGranted)
                    callback(isGranted)
                }
                notificationRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback(false)
        }
    }

    fun checkNotificationPermissionAllowed(context: Context): Boolean {
        val permissionCheck =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            )
        return (permissionCheck == PackageManager.PERMISSION_GRANTED)
    }
}
