/*
 * Converts TopLmtRlsInfoResponse to and from JSON with Moshi, matching the "code" and "result"
 * names against a prebuilt options table and handing each value to a per-type adapter. fromJson
 * records in a bit mask whether "result" appeared. If it did, the primary constructor is called;
 * if not, the defaults-aware constructor is called and result takes its default. toJson writes
 * both fields unconditionally.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topLmtRlsListGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TopLmtRlsInfoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopLmtRlsInfoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableTopLmtRlsListGetResponseDtoAdapter:
      JsonAdapter<TopLmtRlsListGetResponseDto?> =
      moshi.adapter(TopLmtRlsListGetResponseDto::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<TopLmtRlsInfoResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TopLmtRlsInfoResponse)"

  override fun fromJson(reader: JsonReader): TopLmtRlsInfoResponse {
    var code: String? = null
    var result: TopLmtRlsListGetResponseDto? = null
    // Bit 1 set means "result" has not been seen yet.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for code is rejected here, while an absent code is rejected only
          // after the object ends.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          result = nullableTopLmtRlsListGetResponseDtoAdapter.fromJson(reader)
          // 0xfffffffd clears bit 1 (value 2), marking result as present.
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when result was read, so no default is needed.
    if (mask1 == 0xfffffffd.toInt()) {
      return TopLmtRlsInfoResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        result = result
      )
    }
    // The reflective lookup is cached in the volatile field, and concurrent first calls simply
    // repeat it.
    val constructorRef = this.constructorRef ?:
        TopLmtRlsInfoResponse::class.java.getDeclaredConstructor(String::class.java,
        TopLmtRlsListGetResponseDto::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The remaining set bit makes the constructor use result's default, and the trailing null
    // fills the marker parameter.
    return constructorRef.newInstance(
      code ?: throw Util.missingProperty("code", "code", reader),
      result,
      mask1,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TopLmtRlsInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("result")
    nullableTopLmtRlsListGetResponseDtoAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
