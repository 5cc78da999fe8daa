/*
 * Holds what the Web API returned for a recommendation call: a result type, a tracking location
 * and a list of results, each with its content, media and content type. Both enum lookups match
 * strings exactly, log unmatched values and return UNKNOWN instead of failing.
 */
package jp.co.elviro.rtoaster.core.data

import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.info

/**
 * Class to hold the information that Web API returned.
 */
class RecommendationResult(override val resultType: IApiResult.ResultType, val trackingLocation: Location, val results: List<IResult<*>>) : IApiResult {
  /**
   * Shortcut for a successful response with no tracking location: resultType is SUCCESS and
   * trackingLocation is Location.empty.
   */
  constructor(results: List<IResult<*>>) : this(IApiResult.ResultType.SUCCESS, Location.empty, results)

  interface IResult<out T : Any> {
    val sessionId: SessionId
    val elementId: ElementId
    val location: Location
    val contentMedia: ContentMedia
    val contentType: ContentType
    val contents: T
  }

  enum class ContentType(val value: String) {
    PLAIN("plain"),
    JSON("json"),
    POPUP("popup"),
    UNKNOWN("unknown");

    override fun toString(): String {
      return value
    }

    companion object {
      private val TAG = "rtoaster.core.ContentMedia"

      /**
       * Matching is case-sensitive against each constant's value, so "JSON" finds nothing, is
       * logged and yields UNKNOWN, while "json" yields JSON.
       */
      fun toValue(str: String): ContentType {
        var type: ContentType? = values().find { it.value == str }

        if (type == null) {
          Logger.info(TAG, "Unknown type $str")
          type = UNKNOWN
        }

        return type
      }
    }
  }

  enum class ContentMedia(val value: String) {
    APP("app"),
    WEB("web"),
    UNKNOWN("unknown");

    override fun toString(): String {
      return value
    }

    companion object {
      private val TAG = "rtoaster.core.ContentMedia"

      /**
       * Same lookup rule as ContentType.toValue: an unmatched string such as "tv" is logged and
       * becomes UNKNOWN.
       */
      fun toValue(str: String): ContentMedia {
        var media: ContentMedia? = values().find { it.value == str }

        if (media == null) {
          Logger.info(TAG, "Unknown media $str")
          media = UNKNOWN
        }

        return media
      }
    }
  }
}
