/*
 * Turns an HTTP response into either a RecommendationResult or an error, fixing the outcome once
 * in init. A 200 response is parsed by createResult: the resultType must be SUCCESS, the tracking
 * location is optional, and each list entry becomes a plain, JSON or popup result. Any parsing
 * exception becomes the error and is not retryable; any other status code becomes an
 * RtoasterHttpException and is retryable. Callers must check isSuccess before reading result or
 * error.
 */
package jp.co.elviro.rtoaster.core.model

import jp.co.elviro.rtoaster.core.data.ElementId
import jp.co.elviro.rtoaster.core.data.IApiResult.ResultType
import jp.co.elviro.rtoaster.core.data.JsonRecommendationResult
import jp.co.elviro.rtoaster.core.data.Location
import jp.co.elviro.rtoaster.core.data.PlainRecommendationResult
import jp.co.elviro.rtoaster.core.data.PopupRecommendationResult
import jp.co.elviro.rtoaster.core.data.RecommendationResult
import jp.co.elviro.rtoaster.core.data.RecommendationResult.ContentMedia
import jp.co.elviro.rtoaster.core.data.RecommendationResult.ContentType
import jp.co.elviro.rtoaster.core.data.SessionId
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.RtoasterHttpException
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalStateException
import jp.co.elviro.rtoaster.core.util.RtoasterWebApiParseException
import jp.co.elviro.rtoaster.core.util.map
import jp.co.elviro.rtoaster.core.util.w
import org.json.JSONObject

internal class RecommendationResponse(response: IHttpClient.Response) : IApiClient.Response() {

    override val isSuccess: Boolean
    override val canRetry: Boolean

    /**
     * After init exactly one of resultValue and exceptionValue is non-null, and the getter for the
     * other throws RtoasterIllegalStateException.
     */
    private val resultValue: RecommendationResult?
    override val result: RecommendationResult
        get() = resultValue ?: throw RtoasterIllegalStateException()

    private val exceptionValue: Exception?
    override val error: Exception
        get() = exceptionValue ?: throw RtoasterIllegalStateException()

    init {
        // Each branch fills these locals so that every val property is assigned exactly once at
        // the end of init.
        var retry = false
        var success = false

        var result: RecommendationResult? = null
        var exception: Exception? = null

        when {
            response.code == 200 -> {
                try {
                    // A null body on a 200 throws here, and the catch turns it into a failed
                    // response that cannot be retried.
                    result = createResult(response.body!!)
                    success = true
                } catch (e: Exception) {
                    exception = e
                }
            }
            else -> {
                retry = true
                // For example, a 503 gives isSuccess false, canRetry true and an
                // RtoasterHttpException carrying 503 and the status message.
                exception = RtoasterHttpException(response.code, response.message)
            }
        }

        isSuccess = success
        canRetry = retry
        resultValue = result
        exceptionValue = exception
    }

    private fun createResult(body: ByteArray): RecommendationResult {
        // The body is decoded as UTF-8; malformed JSON throws and is caught in init.
        val json = JSONObject(String(body))

        // A missing key throws, and a value that toValue cannot map gives null and a parse
        // exception.
        val resultType = json.getString("resultType").run {
            ResultType.toValue(this)
        } ?: throw RtoasterWebApiParseException("Failed to read result type.")

        // Recognized but non-success types are rejected too, so a returned result always carries
        // SUCCESS.
        if (resultType != ResultType.SUCCESS) {
            throw RtoasterWebApiParseException("The result type isn't success.")
        }

        val trackingLocation = json
            .run {
                // A missing or JSON-null location becomes Location.empty, and every item in the
                // list shares this one value.
                if (has(JSON_TRACKING_LOCATION) && !isNull(JSON_TRACKING_LOCATION)) {
                    Location(getString(JSON_TRACKING_LOCATION))
                } else {
                    Location.empty
                }
            }

        // A missing list throws, and any array element that is not an object fails the cast and
        // the whole response.
        val results = json.getJSONArray(JSON_RECOMMEND_RESPONSE_LIST)
            .map { responseJson ->
                responseJson as JSONObject

                val typeStr = responseJson.getString(JSON_TYPE)
                val contentType = ContentType.toValue(typeStr)

                // Media is read before the type is checked, so a missing media key fails the whole
                // response even for an unknown type.
                val media = responseJson.getString(JSON_MEDIA)
                    .run { ContentMedia.toValue(this) }

                when (contentType) {

                    ContentType.PLAIN -> PlainRecommendationResult(
                        location = trackingLocation,
                        contentType = contentType,
                        contentMedia = media,
                        elementId = ElementId(responseJson.getString(JSON_ELEMENT_ID)),
                        sessionId = SessionId(responseJson.getString(JSON_SESSION_ID)),
                        contents = responseJson.getString(JSON_CONTENTS)
                    )

                    // The contents value arrives as a string of JSON text and is parsed a second
                    // time; invalid text fails the whole response.
                    ContentType.JSON -> JsonRecommendationResult(
                        location = trackingLocation,
                        contentType = contentType,
                        contentMedia = media,
                        elementId = ElementId(responseJson.getString(JSON_ELEMENT_ID)),
                        sessionId = SessionId(responseJson.getString(JSON_SESSION_ID)),
                        contents = JSONObject(responseJson.getString(JSON_CONTENTS))
                    )

                    ContentType.POPUP -> PopupRecommendationResult(
                        location = trackingLocation,
                        contentType = contentType,
                        contentMedia = media,
                        elementId = ElementId(responseJson.getString(JSON_ELEMENT_ID)),
                        sessionId = SessionId(responseJson.getString(JSON_SESSION_ID)),
                        contents = JSONObject(responseJson.getString(JSON_CONTENTS)),
                        popupType = responseJson
                            .getString(JSON_POPUP_TYPE)
                            .run { PopupRecommendationResult.PopupType.toValue(this) }
                    )

                    else -> {
                        // The null is removed by filterNotNull, so a list of three entries with
                        // one unknown type yields two results.
                        Logger.w(TAG, "The recommendation type is unknown. $typeStr")
                        null
                    }
                }
            }
            .filterNotNull()
            .toList()

        return RecommendationResult(
            resultType = resultType,
            trackingLocation = trackingLocation,
            results = results
        )
    }

    companion object {

        private const val TAG = "rtoaster.core.RecommendationResponse"

        const val JSON_TRACKING_LOCATION = "trackingLocation"

        const val JSON_RECOMMEND_RESPONSE_LIST = "recommendResponseList"

        const val JSON_TYPE = "type"
        const val JSON_MEDIA = "media"
        const val JSON_ELEMENT_ID = "elementId"
        const val JSON_SESSION_ID = "sessionId"
        const val JSON_CONTENTS = "contents"
        const val JSON_POPUP_TYPE = "popupType"
    }
}
