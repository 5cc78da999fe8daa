/*
 * Registers itself with the Notification component and then, if Firebase is set up, asks
 * FirebaseMessaging for the device token asynchronously. The token is stored in currentToken once
 * the success listener fires.
 */
package jp.co.elviro.rtoaster.builtin_notification

import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import jp.co.elviro.rtoaster.core.component.IRtoasterBuiltinNotification
import jp.co.elviro.rtoaster.core.data.SdkVersion
import jp.co.elviro.rtoaster.notification.RtoasterNotification

/**
 * Rtoaster Notification Builtinモジュールのコンポーネントです。
 *
 * ComponentLoaderがクラス名で読み込み、セットアップ時にNotificationコンポーネントへ自身を渡します。
 * Firebase Cloud Messagingの端末トークンを [currentToken] として提供します。
 */
class RtoasterBuiltinNotificationComponent : IRtoasterBuiltinNotification {
    override val name: String = "builtin_notification"
    override val version: SdkVersion = SdkVersion(5, 0, 0, 0L)

    /**
     * Volatile, so a token written by the success listener is seen by readers on other threads.
     */
    @Volatile
    override var currentToken: String? = null
        private set

    /**
     * Firebaseが初期化されていれば、端末トークンの取得を始めます。
     */
    override fun setup() {
        // Without the Notification component there is nothing to register with, so setup stops
        // silently.
        val notification = RtoasterNotification.component ?: return
        notification.setBuiltinNotification(this)
        val application = notification.application ?: return
        // FirebaseMessaging.getInstance fails without an initialized FirebaseApp, so setup returns
        // early and currentToken stays null.
        if (FirebaseApp.getApps(application).isEmpty()) return
        // Errors from requesting the token are dropped, and the token arrives later, so
        // currentToken may still be null right after setup.
        runCatching {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { currentToken = it }
        }
    }

    override fun teardown() = Unit
}
