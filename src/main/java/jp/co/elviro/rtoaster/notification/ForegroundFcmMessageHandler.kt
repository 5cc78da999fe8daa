/*
 * Turns a Firebase data message into a system notification, but only when its data carries the
 * darjeeling marker. onMessageReceived returns early on any null argument, makes sure the default
 * channel exists on API 26 and above, then builds a notification whose tap opens the caller's
 * intent through a one-shot PendingIntent. The small icon comes from a drawable named in the data
 * or from the caller's default, and the notification is posted under an id parsed from the data.
 * Exceptions raised while building or posting are logged, not thrown.
 */
package jp.co.elviro.rtoaster.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils

import androidx.annotation.RequiresApi

import com.google.firebase.messaging.RemoteMessage

import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.d
import jp.co.elviro.rtoaster.core.util.e

internal object ForegroundFcmMessageHandler {
    private val TAG = "notification.${ForegroundFcmMessageHandler::class.java.simpleName}"

    private val KEY_ID = "id"
    private val KEY_ICON = "icon"
    private val KEY_TITLE = "title"
    private val KEY_MESSAGE = "message"
    private val KEY_DARJEELING = "darjeeling_key"
    private val VAL_DARJEELING = "darjeeling"
    private val DRAWABLE = "drawable"

    /**
     * The channel name is read from a string resource when the channel is first created, not
     * hard-coded.
     */
    private val DEFAULT_CHANNEL_NAME_ID = R.string.rtoaster_notification_default_channel_name
    private val DEFAULT_CHANNEL_IMPORTANCE = NotificationManager.IMPORTANCE_DEFAULT
    private val DEFAULT_CHANNEL_ID = "rtoaster_default_channel"

    /**
     * Notification channels exist only from API 26, and this one check decides both whether the
     * channel is created and whether setChannelId is called.
     */
    private fun needChannel(): Boolean {
        return Build.VERSION.SDK_INT >= 26
    }

    fun onMessageReceived(
        context: Context?,
        message: RemoteMessage?,
        intent: Intent?,
        defaultIcon: Int
    ) {
        Logger.d(TAG, "Notification: context = $context, RemoteMessage = $message, intent = $intent, defaultIcon = $defaultIcon")
        if (context == null) return
        if (message == null) return
        if (intent == null) return
        val data = message.data ?: return
        Logger.d(TAG, "Notification: data = $data")

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Everything from reading the data to notify sits in one try, so a bad payload or a failed
        // resource lookup is logged and the message is dropped.
        try {
            val id = data.get(KEY_ID) as String?
            val icon = data.get(KEY_ICON) as String?
            val title = data.get(KEY_TITLE) as String?
            val msg = data.get(KEY_MESSAGE) as String?
            val type = data.get(KEY_DARJEELING) as String?

            createDefaultChannelIfNeeded(context)

            // Only messages marked as darjeeling are shown as notifications
            if (VAL_DARJEELING == type) {
                val builder = Notification.Builder(context)
                builder.setContentText(msg)
                    .setAutoCancel(true)
                if (title != null) builder.setContentTitle(title)

                // This changes the caller's own Intent object: if the target activity is already
                // in the task, the activities above it are cleared when the notification is
                // tapped.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // PendingIntents are matched on request code plus intent, so a fresh random code
                // keeps each notification's PendingIntent apart from earlier ones.
                val reqCode = makeRandomId()
                // FLAG_ONE_SHOT is always added, so each PendingIntent can fire only once;
                // FLAG_IMMUTABLE is added only on API 30 and above.
                val flag = if (Build.VERSION.SDK_INT >= 30) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    0
                }
                val pendingIntent =
                    PendingIntent.getActivity(
                        context,
                        reqCode,
                        intent,
                        flag or PendingIntent.FLAG_ONE_SHOT
                    )
                builder.setContentIntent(pendingIntent)
                // getIdentifier returns 0 when the app package has no drawable of that name, which
                // gives the same result as having no icon key at all.
                val iconId =
                    if (icon != null) context.resources.getIdentifier(
                        icon,
                        DRAWABLE,
                        context.packageName
                    ) else 0
                // Example: when the named icon resolves to 42, 42 is used; when it resolves to 0
                // and defaultIcon is 7, 7 is used; when both are 0 or less, iconId is kept and no
                // icon is set below.
                val resId = if (iconId > 0 || defaultIcon <= 0) {
                    iconId
                } else {
                    defaultIcon
                }
                if (resId != 0) {
                    builder.setSmallIcon(resId)
                }
                // needChannel returns true only from API 26, so the channel id is set only there.
                if (needChannel()) builder.setChannelId(DEFAULT_CHANNEL_ID)

                // A missing or unparseable id becomes 0, and notify replaces any shown
                // notification with the same id.
                notificationManager.notify(valueOf(id), builder.build())
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to handle RemoteMessage", e)
        }
    }

    /**
     * Math.random is in [0, 1), so the result falls between 0 and 99,999,999 after rounding.
     */
    private fun makeRandomId(): Int {
        return Math.round(Math.random() * 99999999).toInt()
    }

    /**
     * Null or "" gives 0, "123" gives 123, and "abc" or a value beyond Int range such as
     * "9999999999" throws NumberFormatException, which is logged and gives 0.
     */
    private fun valueOf(idVal: String?): Int {
        return if (TextUtils.isEmpty(idVal)) {
            0
        } else try {
            Integer.valueOf(idVal!!)
        } catch (e: NumberFormatException) {
            Logger.e(TAG, "Error", e)
            0
        }
    }

    /**
     * Returns true only when it created the channel; it returns false below API 26 or when the
     * channel already exists.
     */
    @RequiresApi(26)
    private fun createDefaultChannelIfNeeded(context: Context): Boolean {
        return if (needChannel()) {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(DEFAULT_CHANNEL_ID) != null) {
                // 既に存在する時は作成しない
                false
            } else {
                val name: CharSequence = context.getString(DEFAULT_CHANNEL_NAME_ID)
                val notificationChannel =
                    NotificationChannel(DEFAULT_CHANNEL_ID, name, DEFAULT_CHANNEL_IMPORTANCE)
                // The channel uses the system default notification sound, tagged as a
                // notification-usage sonification.
                val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val channel = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                notificationChannel.setSound(soundUri, channel)
                manager.createNotificationChannel(notificationChannel)
                true
            }
        } else {
            false
        }
    }
}
