/*
 * Converts NewInformationGetResponse to and from a JSON object with Moshi: a required string
 * "code" and an optional, nullable "result" holding a NewInformationGetResponseDto. fromJson
 * matches each key against a fixed options table and records in a bit mask whether "result"
 * appeared. It then either calls the constructor directly or, when "result" was absent, calls the
 * defaults constructor found by reflection and cached. toJson writes both keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewInformationGetResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewInformationGetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableNewInformationGetResponseDtoAdapter:
      JsonAdapter<NewInformationGetResponseDto?> =
      moshi.adapter(NewInformationGetResponseDto::class.java, emptySet(), "result")

  /**
   * Volatile so a constructor looked up on one thread is visible to others; a race only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NewInformationGetResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NewInformationGetResponse)"

  override fun fromJson(reader: JsonReader): NewInformationGetResponse {
    var code: String? = null
    var result: NewInformationGetResponseDto? = null
    // All bits start set; reading "result" clears bit 1 (value 2), so -1 at the end means result
    // should take its default.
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
          // A JSON null for code throws here; a missing code throws only after the whole object is
          // read.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          result = nullableNewInformationGetResponseDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -3, that is -1 with bit 1 cleared, so this matches only when "result" was
    // present, even if its value was null.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      NewInformationGetResponse(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          result = result
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NewInformationGetResponse> =
      constructorRef ?: NewInformationGetResponse::class.java.getDeclaredConstructor(
              String::class.java,
              NewInformationGetResponseDto::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // The mask tells the constructor to use result's default for each bit still set; the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          result,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NewInformationGetResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("result")
    nullableNewInformationGetResponseDtoAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
