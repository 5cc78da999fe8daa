/*
 * Declares the user-identity contract: read-only user id and consent state, opt-in and opt-out,
 * setting the user id with a takeover flag that defaults to false, resetting it, and a start,
 * accept or reject sequence of tracking notifications.
 */
package jp.co.elviro.rtoaster.core.model

import jp.co.elviro.rtoaster.core.Rtoaster
import jp.co.elviro.rtoaster.core.component.IRtoasterNotification
import jp.co.elviro.rtoaster.core.data.TrackingParameter

interface IUserInfo {

    val registeredUserId: String?
    val defaultUserId: String
    val userId: String
    val trackingUserId: String
    val isTakeoverUserIdEnabled: Boolean
    val isOptedIn: Boolean
    val connectionAuthorizationStatus: Rtoaster.ConnectionAuthorizationStatus

    fun setOptIn()

    fun setOptOut()

    fun setUserId(userId: String, takeover: Boolean = false)

    fun resetUserId()

    fun setRtoasterNotification(notificationComponent: IRtoasterNotification)

    fun notifyStartTracking(): TrackingInfo

    fun notifyAcceptTracking(trackingInfo: TrackingInfo, parameter: TrackingParameter)

    fun notifyRejectTracking(trackingInfo: TrackingInfo)

    /**
     * This is the type notifyStartTracking returns and notifyAcceptTracking and
     * notifyRejectTracking take back; uid and oid may be null while userId may not.
     */
    data class TrackingInfo(val userId: String, val uid: String?, val oid: String?)
}
