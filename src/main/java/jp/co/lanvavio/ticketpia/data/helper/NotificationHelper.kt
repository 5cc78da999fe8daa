/*
 * Turns incoming Firebase Cloud Messaging pushes into local notifications, and registers the
 * device's push token with the server. When a push arrives, its data payload supplies the title,
 * the message, whether to show it, and a tap target: a URL if one is given, otherwise
 * MainActivity. onNewToken caches refreshed tokens in AppSettings, and getDeviceToken reads that
 * cache before asking Firebase. deviceTokenRegisterExecutor picks the register call by login state
 * and then calls RtoasterHelper.setDeviceToken. handleIntent copies a "url" extra into the link
 * key before the base service processes the message.
 */
package jp.co.lanvavio.ticketpia.data.helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.deviceTokenMemberRegister.DeviceTokenMemberRegisterRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.deviceTokenRegister.DeviceTokenRegisterRequestDto
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.presentation.controller.MainActivity

// 通知受信サービス
class NotificationHelper : FirebaseMessagingService() {

    companion object {
        // 個別通知フラグのキー
        const val INDIVIDUAL_NOTIFICATION = "individual"
        // 遷移した場合の戻り値
        const val RESULT_PUSH_TAP = "pushTap"

        // 端末トークン:端末アプリ登録
        suspend fun deviceTokenRegisterExecutor(token: String?, client: IRequestHelper = RequestHelper()): ErrorResult? {
            // ユーザ毎の特定で使用
            token?.let {
                // Both branches assign result from the client call, so the value returned is
                // whatever ErrorResult that call gives back, including null.
                var result: ErrorResult? = null
                // デバイス機種
                val deviceName = Build.MODEL
                // システムバージョン
                val systemVersion = Build.VERSION.RELEASE
                // When logged out, the request carries the API key from AppSettings; when logged
                // in, it carries the global session ID instead. The token, OS type, model and
                // release are sent either way.
                if (!LoginHelper.checkLogin()) {
                    // 未ログイン:端末アプリIDで登録
                    DeviceTokenRegisterRequestDto(
                        AppSettings.get().deviceTokenRegisterApiKey,
                        Constants.OS_TYPE,
                        token,
                        deviceName,
                        systemVersion
                    ).let {
                        // レスポント判定
                        result = client.smapiDeviceTokenRegister(it)
                    }
                } else {
                    // ログイン:グローバルセッションIDで登録
                    DeviceTokenMemberRegisterRequestDto(
                        AppSettings.get().globalSessionId,
                        Constants.OS_TYPE,
                        token,
                        deviceName,
                        systemVersion
                    ).let {
                        // レスポント判定
                        result = client.smapiDeviceTokenMemberRegister(it)
                    }
                }
                // RToaster用のデバイストークンも設定する
                RtoasterHelper.setDeviceToken()
                // RtoasterHelper.setDeviceToken has already run at this point, whatever the server
                // returned.
                return result
            }
            // A null token sends no request and skips the RtoasterHelper update.
            return null
        }

        // 端末トークン取得
        fun getDeviceToken(tokenCallback: (String) -> Unit) {
            // Inside apply, deviceToken is AppSettings.get().deviceToken. An empty value is
            // treated as "not cached", which is what onNewToken fills in.
            AppSettings.get().apply {
                // デバイストークン未設定
                if (deviceToken.isEmpty()) {
                    // 取得
                    FirebaseMessaging.getInstance().token.addOnCompleteListener {
                        if (!it.isSuccessful) {
                            // If Firebase fails to return a token, tokenCallback is never called,
                            // so callers get no result and no error.
                            return@addOnCompleteListener
                        }
                        tokenCallback(it.result)
                    }
                } else {
                    tokenCallback(deviceToken)
                }
            }
        }
    }

    // プッシュ通知登録時、端末毎に割り振られるトークンが更新された場合
    override fun onNewToken(token: String) {
        // The token is only cached here; registering it with the server happens through
        // deviceTokenRegisterExecutor.
        AppSettings.get().deviceToken = token
    }

    // プッシュ通知を受信時
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // データ項目確認
        if (remoteMessage.data.isEmpty()) {
            //  通知設定
            sendNotification(remoteMessage)
        } else {
            //  通知設定
            sendNotification(remoteMessage)
        }
    }

    private fun sendNotification(remoteMessage: RemoteMessage) {
        // 対象項目：タイトル・メッセージ
        var title: String? = null
        var message: String? = null
        // Notifications are shown by default. Only a "notify" value equal to "false" in any case
        // suppresses one, so "FALSE" hides it but "0" or "no" still shows it.
        var notification = true
        remoteMessage.data.let {
            if (it.containsKey("title"))
                title = it["title"]
            if (it.containsKey("message"))
                message = it["message"]
            if (it.containsKey("notify"))
                it["notify"]?.let { res ->
                    if ("false".equals(res,
                            ignoreCase = true
                        )
                    )
                        // 通知設定をオフに
                        notification = false
                }
        }

        // 遷移先URLを取得する
        val dynamicUrl = remoteMessage.data["url"] ?: ""

        // 接続アクティビティ
        lateinit var intent: Intent
        // A non-empty url opens through ACTION_VIEW in whatever app handles that URI. Only this
        // path marks the intent with RESULT_PUSH_TAP.
        if (dynamicUrl.isNotEmpty()) {
            // URLスキームで遷移
            Intent(Intent.ACTION_VIEW, Uri.parse(dynamicUrl)).apply {
                putExtra(RESULT_PUSH_TAP, true)
                intent =  this
            }
        } else {
            // 接続アクティビティ
            intent = Intent(this, MainActivity::class.java)
        }

        // 取得可能なデータを全てExtraにセットする
        remoteMessage.data.forEach { (key, value) -> intent.putExtra(key, value) }

        // 通知の種類をフラグで管理
        // 個別通知:対象をアプリ内のリスト表示に格納
        val individual = remoteMessage.data["individual"]?.toBoolean() ?: false
        // This is set after the data loop, so it replaces any string "individual" extra with a
        // Boolean. toBoolean is true only for "true" in any case, so "1" gives false.
        intent.putExtra(INDIVIDUAL_NOTIFICATION, individual)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // A random request code gives each notification its own PendingIntent, so one push's
        // extras don't replace another's. FLAG_ONE_SHOT lets the intent fire only once.
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                UUID.randomUUID().hashCode(),  /* Request code */
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

        val channelId = this.getString(R.string.default_notification_channel_id)
        val channelName = this.getString(R.string.default_notification_channel_name)

        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The builder is prepared even when the push is later suppressed, because the notify check
        // only comes after the channel is created.
        val notificationBuilder = NotificationCompat.Builder(this, channelId).apply{
            setSmallIcon(R.mipmap.push_logo)
            setColor(ContextCompat.getColor(this@NotificationHelper, R.color.splash_back_ground))
            setContentTitle(title)
            setContentText(message)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            setSound(defaultSoundUri)
            setShowWhen(true)
            setWhen(System.currentTimeMillis())
            setAutoCancel(true)
            // サウンド・バイブ・LEDを既定値に設定
            setDefaults(Notification.DEFAULT_ALL)
            // 優先度
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setContentIntent(pendingIntent)
        }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose ID already exists does not change its importance. Later runs
        // can only update its name and description.
        val channel =
            NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_HIGH )
            .apply {
                // チャンネルの説明
                description = getString(R.string.channel_description_push)
                // 通知ドットを表示
                setShowBadge(true)
                // ロック画面に通知情報を表示
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
        // The channel is registered on every message, including suppressed ones, before the notify
        // check returns.
        notificationManager.createNotificationChannel(channel)
        // 通知領域に出さない設定の場合は除去
        if (!notification) return

        // A fresh random ID per push means each notification is added on its own instead of
        // replacing the last one.
        val id = UUID.randomUUID().hashCode()
        // 通知領域に通知を出す
        notificationManager.notify(id, notificationBuilder.build())
    }

    // Push通知処理Intentセット
    override fun handleIntent(intent: Intent?) {
        // URLスキーム変換
        RtoasterHelper.convertUrl(intent)

        // Push通知処理Intentセット
        setLinkUrl(intent)
        // The base handler runs last, so it sees the extras changed by convertUrl and setLinkUrl.
        super.handleIntent(intent)
    }

    private fun setLinkUrl(intent: Intent?) {
        // The "url" value is copied into gcm.n.link_android and the intent is marked with
        // RESULT_PUSH_TAP. An intent with no "url" extra is left as it is.
        intent?.getStringExtra("url")?.let {
            intent.putExtra("gcm.n.link_android", it)
            intent.putExtra(RESULT_PUSH_TAP, true)
        }
    }
}
