/*
 * Notification module that wires itself into the SDK through dependency injection. insert builds a
 * NotificationDiContainer from the resolver, takes the Application and the push-info and
 * push-opened handlers from it, registers itself with the request and core task managers, and
 * publishes itself as RtoasterNotification.component. teardown withdraws that publication and
 * disposes the container. insert, setup and teardown share one ReentrantLock, while the remaining
 * methods read the handler fields without locking and do nothing, or return null, when insert has
 * not run.
 */
package jp.co.elviro.rtoaster.notification

import android.app.Application

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import jp.co.elviro.rtoaster.core.component.IRtoasterBuiltinNotification
import jp.co.elviro.rtoaster.core.data.PushInfo
import jp.co.elviro.rtoaster.core.data.SdkVersion
import jp.co.elviro.rtoaster.core.model.DiContainer
import jp.co.elviro.rtoaster.core.model.DiInsertable
import jp.co.elviro.rtoaster.core.model.ICoreTaskManager
import jp.co.elviro.rtoaster.core.model.IDiResolver
import jp.co.elviro.rtoaster.core.model.IRequestManager
import jp.co.elviro.rtoaster.notification.model.IPushInfoHandler
import jp.co.elviro.rtoaster.notification.model.IPushOpenedHandler
import jp.co.elviro.rtoaster.notification.model.NotificationDiContainer

class RtoasterNotificationComponent :
    IRtoasterNotificationComponent, DiInsertable {
    companion object {
        private const val TAG = "rtoaster.notification.RtoasterNotificationComponent"
    }

    /**
     * This lock guards only insert, setup and teardown; the delegating methods below do not take
     * it.
     */
    private val lock = ReentrantLock()

    override val name: String = "notification"
    override val version: SdkVersion = SdkVersion(5, 0, 0, 0L)

    /**
     * Only setup sets this to true and only teardown sets it back to false; insert leaves it
     * alone.
     */
    override var isSetup: Boolean = false
        private set
    override var application: Application? = null

    private var diContainer: DiContainer? = null

    private var pushInfoHandler: IPushInfoHandler? = null
    private var pushOpenedHandler: IPushOpenedHandler? = null

    /**
     * The container must be built before anything is resolved, and the component is published to
     * RtoasterNotification last, so the facade never sees it before the handlers are in place.
     */
    override fun insert(resolver: IDiResolver) = lock.withLock {
        val container = NotificationDiContainer(resolver)
        container.build()

        application = container.resolve(Application::class.java, "")
        pushInfoHandler = container.resolve(IPushInfoHandler::class.java, "")
        pushOpenedHandler = container.resolve(IPushOpenedHandler::class.java, "")
        diContainer = container

        // Hands this component to the request and core task managers, so they hold a reference to
        // it from this point on.
        container.resolve(IRequestManager::class.java, "").setRtoasterNotification(this)
        container.resolve(ICoreTaskManager::class.java, "").setRtoasterNotification(this)

        RtoasterNotification.component = this
    }

    override fun setup() = lock.withLock {
        isSetup = true
    }

    override fun setBuiltinNotification(component: IRtoasterBuiltinNotification) {
        pushInfoHandler?.setBuiltinNotificationComponent(component)
    }

    /**
     * After teardown, facade calls throw RtoasterNotInitialized or do nothing. The application and
     * handler fields stay set, so direct calls on this instance still reach the handlers.
     */
    override fun teardown() = lock.withLock {
        isSetup = false
        RtoasterNotification.component = null

        diContainer?.dispose()
        diContainer = null
    }

    override fun getDeviceToken(): String? {
        return pushInfoHandler?.getToken()
    }

    /**
     * A null token is ignored and does not clear the stored one.
     */
    override fun setDeviceToken(token: String?) {
        token?.let {
            pushInfoHandler?.setToken(it)
        }
    }

    override fun getPushInfo(): PushInfo? {
        return pushInfoHandler?.getPushInfo()
    }

    override fun pushInfoAccepted(pushInfo: PushInfo?) {
        pushInfoHandler?.accepted(pushInfo)
    }

    override fun sendPushOpened(properties: Map<String, String>) {
        pushOpenedHandler?.send(properties)
    }

    override fun setNotificationAllowed(notificationAllowed: Boolean) {
        pushInfoHandler?.setNotificationAllowed(notificationAllowed)
    }

    override fun getDeviceTokenUpdateInterval(): Long? {
        return pushInfoHandler?.deviceTokenUpdateInterval
    }
    override fun setDeviceTokenUpdateInterval(interval: Long) {
        // Without a handler the value is dropped, so the getter keeps returning null and the
        // facade falls back to 86,400.
        pushInfoHandler?.deviceTokenUpdateInterval = interval
    }
    override fun resetDeviceTokenRegisteredTime() {
        pushInfoHandler?.resetRegisteredTime()
    }
}
