/*
 * Describes the tracking API call sent to the proxy URL's "track" path, retried up to five times.
 * prepare fetches this tracking's identifiers from the user info and writes them into the
 * parameter values. json then builds the body from those values plus location, referrer and push
 * data. Accept and reject are reported back to the user info with the same tracking info.
 */
package jp.co.elviro.rtoaster.core.model

import android.net.Uri
import jp.co.elviro.rtoaster.core.data.ApiBasicInfo
import jp.co.elviro.rtoaster.core.data.TrackingParameter
import jp.co.elviro.rtoaster.core.data.isNotEmpty
import org.json.JSONObject

class TrackingRequest(apiBasicInfo: ApiBasicInfo,
                      userInfo: IUserInfo,
                      private val trackingParameter: TrackingParameter,
                      private val requestInfo: IRequestManager.RequestInfo?)
    : IApiClient.Request(apiBasicInfo, userInfo) {

    companion object {
        private const val PATH = "track"
        private const val RETRY = 5

        private const val JSON_REFERRER = "referrer"
        private const val JSON_DEVICE_TOKEN = "pDeviceToken"
        private const val JSON_NOTIFICATION_ALLOWED = "pNotificationAllowed"
    }

    private var trackingInfo: IUserInfo.TrackingInfo? = null

    override val responseFactory: IApiClient.ResponseFactory =
            IApiClient.ResponseFactory({ response -> TrackingResponse(response) })

    override val url: Uri = apiBasicInfo.proxyUrl.buildUpon()
            .appendPath(PATH)
            .build()

    override val retryMaxCount = RETRY

    /**
     * Must run before json is read, because json dereferences trackingInfo with !! and the appKeys
     * map needs the oid and uid written here.
     */
    override fun prepare() {
        trackingInfo = userInfo.notifyStartTracking()

        trackingParameter.values.oid = trackingInfo!!.oid
        trackingParameter.values.uid = trackingInfo!!.uid
    }

    override val json: JSONObject get() {
        return super.json!!.apply {
            put("userId", trackingInfo!!.userId)
            put("location", trackingParameter.location.url)

            // The referrer is sent only when it is not empty, while location is always included.
            if (trackingParameter.referrer.isNotEmpty) {
                put(JSON_REFERRER, trackingParameter.referrer.url)
            }

            put("appKeys", JSONObject().apply {
                // Copies every entry from the tracking values into a nested object, including the
                // oid and uid set in prepare.
                trackingParameter.values.toMap().forEach { put(it.key, it.value) }
            })

            // The platform, device token and notification flag are added only when the request
            // info carries push info.
            requestInfo?.pushInfo?.let {
                put("pPlatform", "android")
                put(JSON_DEVICE_TOKEN, it.deviceToken)
                put(JSON_NOTIFICATION_ALLOWED, it.notificationAllowed)
            }
        }
    }

    /**
     * Does nothing if prepare never ran, since no tracking info exists to report.
     */
    override fun notifyAccept() {
        trackingInfo?.let {
            userInfo.notifyAcceptTracking(it, trackingParameter)
        }
    }

    override fun notifyReject() {
        trackingInfo?.let {
            userInfo.notifyRejectTracking(it)
        }
    }
}
