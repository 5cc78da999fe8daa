/*
 * Describes one recommendation API call and hands its HTTP response to RecommendationResponse. The
 * URL is proxyUrl with a single "recommend" path segment appended. The body starts from the base
 * request JSON and adds the tracking user id, the timestamp and location of an earlier tracking
 * result, the requested element ids as an array and the app key values as an object.
 */
package jp.co.elviro.rtoaster.core.model

import android.net.Uri
import jp.co.elviro.rtoaster.core.data.ApiBasicInfo
import jp.co.elviro.rtoaster.core.data.ITrackingResult
import jp.co.elviro.rtoaster.core.data.RecommendationParameter
import org.json.JSONArray
import org.json.JSONObject

internal class RecommendationRequest(
    apiBasicInfo: ApiBasicInfo,
    userInfo: IUserInfo,
    private val recommendationParameter: RecommendationParameter,
    private val trackingResult: ITrackingResult
) : IApiClient.Request(apiBasicInfo, userInfo) {

    companion object {

        private const val PATH = "recommend"

        private const val JSON_TRACKING_TIMESTAMP = "trackingTimestamp"
        private const val JSON_ELEMENT_IDS = "elementIds"
    }

    override val responseFactory: IApiClient.ResponseFactory =
        IApiClient.ResponseFactory { response -> RecommendationResponse(response) }

    override val url: Uri = apiBasicInfo.proxyUrl.buildUpon().appendPath(PATH).build()

    /**
     * Rebuilt on every read; super.json must be non-null or the !! throws, and any keys put here
     * replace same-named keys from the base object.
     */
    override val json: JSONObject
        get() = super.json!!.apply {
            put("userId", userInfo.trackingUserId)
            put(JSON_TRACKING_TIMESTAMP, trackingResult.trackingTimestamp)
            put("location", trackingResult.trackingLocation.url)
            put(
                JSON_ELEMENT_IDS,
                recommendationParameter.elementIds
                    .fold(JSONArray()) { all, value -> all.put(value) }
            )
            // The values are folded into a nested JSON object, one property per map entry.
            put(
                "appKeys",
                recommendationParameter.values.toMap()
                    .entries
                    .fold(JSONObject()) { all, entry -> all.put(entry.key, entry.value) }
            )
        }

}
