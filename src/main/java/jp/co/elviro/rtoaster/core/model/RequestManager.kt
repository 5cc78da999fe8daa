/*
 * Tracks in-flight API requests, mapping each one to optional request info, with the map guarded
 * by a single reentrant lock. Callers add a request before running it and then report it accepted
 * or rejected, and either report removes it. Only acceptance of a request with non-null info
 * forwards its push info to the notification component, when one is set. makeRequestInfo takes the
 * component's current push info at that moment.
 */
package jp.co.elviro.rtoaster.core.model

import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import jp.co.elviro.rtoaster.core.component.IRtoasterNotification
import jp.co.elviro.rtoaster.core.data.TrackingValues
import jp.co.elviro.rtoaster.core.util.Assert

class RequestManager(
    private val userInfo: IUserInfo
) : IRequestManager {

    companion object {
        const val TAG = "rtoaster.core.RequestManager"
    }

    // Dependency:
    private var notificationComponent: IRtoasterNotification? = null

    // Other:
    private val requests: MutableMap<IApiClient.Request, IRequestManager.RequestInfo?> =
        LinkedHashMap()

    /**
     * Guards the requests map; makeRequestInfo also reads the notification component under it.
     */
    private val lock = ReentrantLock()

    // IRequestManager:
    override fun makeRequestInfo(trackingValues: TrackingValues): IRequestManager.RequestInfo {
        // pushInfo is null when no notification component has been set.
        return lock.withLock {
            IRequestManager.RequestInfo(
                pushInfo = notificationComponent?.getPushInfo()
            )
        }
    }

    override fun addRequest(request: IApiClient.Request, info: IRequestManager.RequestInfo?) {
        lock.withLock {
            // Adding a request that is already present trips the assertion.
            Assert.assert(!requests.containsKey(request))

            requests[request] = info
        }
    }

    override fun notifyRequestAccepted(request: IApiClient.Request) {
        lock.withLock {
            Assert.assertNotNull(requests.containsKey(request))

            // The info is read before removal so its push info can still be forwarded afterwards.
            val info = requests[request]

            // Remove the request from list:
            requests.remove(request)

            // Requests added with null info, as the Recommender adds them, finish here without any
            // notification.
            if (info != null) {
                notificationComponent?.pushInfoAccepted(info.pushInfo)
            }
        }
    }

    override fun notifyRequestRejected(request: IApiClient.Request) {
        lock.withLock {
            // A rejection drops the entry without forwarding push info.
            Assert.assertNotNull(requests.containsKey(request))

            val info = requests[request]

            // Remove the request from list:
            requests.remove(request)
        }
    }

    override fun setRtoasterNotification(notificationComponent: IRtoasterNotification) {
        // Replaces any earlier component; pending requests use whichever component is set when
        // their acceptance arrives.
        this.notificationComponent = notificationComponent
    }
}
