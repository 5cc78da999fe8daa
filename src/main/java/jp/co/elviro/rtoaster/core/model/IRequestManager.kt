/*
 * Takes API requests through addRequest, each with an optional RequestInfo built from tracking
 * values. It is then told whether each request was accepted or rejected.
 */
package jp.co.elviro.rtoaster.core.model

import jp.co.elviro.rtoaster.core.component.IRtoasterNotification
import jp.co.elviro.rtoaster.core.data.PushInfo
import jp.co.elviro.rtoaster.core.data.TrackingValues

interface IRequestManager {
    fun notifyRequestAccepted(request: IApiClient.Request)
    fun notifyRequestRejected(request: IApiClient.Request)

    data class RequestInfo(
        val pushInfo: PushInfo?,
    )

    fun setRtoasterNotification(notificationComponent: IRtoasterNotification)
    /**
     * May return null, and addRequest accepts that null info.
     */
    fun makeRequestInfo(trackingValues: TrackingValues): RequestInfo?
    fun addRequest(request: IApiClient.Request, info: RequestInfo?)
}
