/*
 * Holds a popup recommendation result: the common result fields plus a PopupType, which turns a
 * raw type string into an enum constant and falls back to UNKNOWN, with a log entry, for any
 * string that matches no constant's value.
 */
package jp.co.elviro.rtoaster.core.data

import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.info

import org.json.JSONObject

class PopupRecommendationResult(
    override val location: Location,
    override val contentType: RecommendationResult.ContentType,
    override val contentMedia: RecommendationResult.ContentMedia,
    override val elementId: ElementId,
    override val sessionId: SessionId,
    override val contents: JSONObject,
    val popupType: PopupType
    ) : RecommendationResult.IResult<JSONObject> {

    enum class PopupType(val value: String) {
        BANNER_IMAGE("image-url"),
        QUESTIONNAIRE("questionnaire"),
        UNKNOWN("unknown");

        companion object {
            private const val TAG = "rtoaster.core.PopupType"

            fun toValue(str: String): PopupType {
                // The match on value is exact and case-sensitive: "questionnaire" gives
                // QUESTIONNAIRE, while "Questionnaire" is logged and returns UNKNOWN.
                val type = values().firstOrNull{ it.value == str }


                if (type == null) {
                    Logger.info(TAG ,"Unknown popup type $str")

                    return UNKNOWN

                } else {

                    return type
                }
            }
        }
    }
}
