/*
 * Converts LogoutResponse to and from JSON with a required string code and an optional nested
 * result, which is handed to LogoutResponseDto's adapter. fromJson gathers both fields and uses a
 * bit mask to record whether result was present. It then calls the constructor directly, or calls
 * a cached reflective constructor that takes the mask so an absent result falls back to its
 * default. toJson writes both keys in fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LogoutResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogoutResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableLogoutResponseDtoAdapter: JsonAdapter<LogoutResponseDto?> =
      moshi.adapter(LogoutResponseDto::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<LogoutResponse>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LogoutResponse").append(')') }

  override fun fromJson(reader: JsonReader): LogoutResponse {
    var code: String? = null
    var result: LogoutResponseDto? = null
    // Every bit starts set, and reading result clears bit 1, so a final value of 0xfffffffd means
    // result was present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for code throws at once, while a missing code key is only
          // detected after the object ends.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        1 -> {
          result = nullableLogoutResponseDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"code":"0","result":null} gives -1 and 0xfffffffd = 0xfffffffd and takes this
    // direct path, while {"code":"0"} keeps -1 and goes through the reflective constructor.
    if (mask0 == 0xfffffffd.toInt()) {
      return LogoutResponse(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          result = result
      )
    }

    // The lookup is cached in a volatile field. Concurrent first calls may each look it up and
    // store it, and every stored value refers to the same constructor.
    val localConstructor: Constructor<LogoutResponse>? = constructorRef
    val constructor: Constructor<LogoutResponse> = if (localConstructor == null) {
      val tempConstructor = LogoutResponse::class.java.getDeclaredConstructor(String::class.java,
          LogoutResponseDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = tempConstructor
      tempConstructor
    } else localConstructor
    return constructor.newInstance(
        code ?: throw Util.missingProperty("code", "code", reader),
        result,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LogoutResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("result")
    nullableLogoutResponseDtoAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
