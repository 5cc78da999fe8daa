/*
 * Converts the top-level browsing-history response, a required code string and an optional result
 * object, to and from BrowsingHistoryRlsGetResponse. Decoding the nested result is delegated to
 * whichever adapter Moshi provides for BrowsingHistoryRlsGetResponseDto. mask0 records whether
 * "result" appeared, so that an absent key leaves the constructor default in place.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.browsingHistoryRlsGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrowsingHistoryRlsGetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BrowsingHistoryRlsGetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * This adapter is obtained from Moshi rather than built here, so the nested entry is decoded by
   * whatever adapter that Moshi instance resolves for the type.
   */
  private val nullableBrowsingHistoryRlsGetResponseDtoAdapter:
      JsonAdapter<BrowsingHistoryRlsGetResponseDto?> = moshi.adapter(BrowsingHistoryRlsGetResponseDto::class.java,
      emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<BrowsingHistoryRlsGetResponse>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BrowsingHistoryRlsGetResponse").append(')') }

  override fun fromJson(reader: JsonReader): BrowsingHistoryRlsGetResponse {
    var code: String? = null
    var result: BrowsingHistoryRlsGetResponseDto? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // code is required: a JSON null throws here, and a missing key throws missingProperty
          // after the object ends.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        1 -> {
          // The bit is cleared even when result is null, so an explicit null overrides the
          // default.
          result = nullableBrowsingHistoryRlsGetResponseDtoAdapter.fromJson(reader)
          // unset the 2nd bit: 0xfffffffd and mask0
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with only bit 1 cleared, meaning "result" was present, possibly as null.
    // For input with only a "code" key, mask0 stays -1, and the reflective constructor runs with
    // bit 1 set so that result takes its default.
    if (mask0 == 0xffff_fffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return BrowsingHistoryRlsGetResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        result = result
      )
    } else {
      // Reflection fallback for synthetic parameters (DefaultConstructorMarker etc.)
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?: BrowsingHistoryRlsGetResponse::class.java.getDeclaredConstructor(String::class.java,
          BrowsingHistoryRlsGetResponseDto::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
        this@BrowsingHistoryRlsGetResponseJsonAdapter.constructorRef = this
      }
      // The trailing arguments are the mask and the null default-constructor marker that the
      // synthetic constructor requires.
      return constructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          result,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: BrowsingHistoryRlsGetResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("result")
    // A null result is written as JSON null; whether the "result" name survives depends on the
    // writer's serializeNulls setting.
    nullableBrowsingHistoryRlsGetResponseDtoAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
