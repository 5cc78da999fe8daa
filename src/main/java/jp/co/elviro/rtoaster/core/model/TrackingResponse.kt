/*
 * Turns a raw HTTP reply from the tracking endpoint into an API response. A 200 reply is parsed
 * into a tracking result, and any other code becomes an HTTP error that may be retried. The
 * constructor sets every outcome field once. The result and error getters then return whichever
 * side was filled and throw an illegal-state exception for the other.
 */
package jp.co.elviro.rtoaster.core.model

import jp.co.elviro.rtoaster.core.data.IApiResult
import jp.co.elviro.rtoaster.core.data.ITrackingResult
import jp.co.elviro.rtoaster.core.data.Location
import jp.co.elviro.rtoaster.core.data.TrackingResult
import jp.co.elviro.rtoaster.core.util.RtoasterHttpException
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalStateException
import jp.co.elviro.rtoaster.core.util.RtoasterWebApiParseException

import org.json.JSONObject

class TrackingResponse(response: IHttpClient.Response) : IApiClient.Response() {
    override val isSuccess: Boolean
    override val canRetry: Boolean
    private val trackingResult: ITrackingResult?
    private val exception: Exception?

    init {
        // The locals collect the outcome so each val field is assigned once at the end. A parse
        // failure leaves canRetry false, while a non-200 code sets it to true.
        var isSuccess = true
        var canRetry = false
        var result: ITrackingResult? = null
        var exception: Exception? = null
        if (response.code == 200) {
            try {
                // A null body throws here and is caught below. It ends as a non-retryable failure,
                // like any JSON or result-type error.
                result = createResult(response.body!!)
            } catch (e: Exception) {
                isSuccess = false
                exception = e
            }
        } else {
            isSuccess = false
            exception = RtoasterHttpException(response.code, response.message)
            canRetry = true
        }
        this.isSuccess = isSuccess
        this.canRetry = canRetry
        this.trackingResult = result
        this.exception = exception
    }

    override val result: ITrackingResult get() = trackingResult ?: throw RtoasterIllegalStateException()

    override val error: Exception get() = exception ?: throw RtoasterIllegalStateException()

    private fun createResult(body: ByteArray): ITrackingResult {
        val json = JSONObject(String(body, Charsets.UTF_8))

        // An unknown resultType string makes toValue return null, which becomes a parse exception;
        // only SUCCESS goes on to build a result.
        val resultType = IApiResult.ResultType.toValue(json.getString("resultType"))
            ?: throw RtoasterWebApiParseException("Failed to read result type.")
        if (resultType != IApiResult.ResultType.SUCCESS) {
            throw RtoasterWebApiParseException("The result type isn't success.")
        }

        // A missing or JSON-null trackingLocation falls back to Location.empty, and a missing
        // timestamp falls back to null, so neither fails the parse.
        val location =
            if (json.has(JSON_LOCATION) && !json.isNull(JSON_LOCATION)) {
                Location(json.getString(JSON_LOCATION))
            } else {
                Location.empty
            }
        val timestamp =
            if (json.has(JSON_TIMESTAMP) && !json.isNull(JSON_TIMESTAMP)) {
                json.getLong(JSON_TIMESTAMP)
            } else {
                null
            }

        return TrackingResult(location, timestamp)
    }

    companion object {
        private const val JSON_LOCATION = "trackingLocation"
        private const val JSON_TIMESTAMP = "trackingTimestamp"
    }
}
