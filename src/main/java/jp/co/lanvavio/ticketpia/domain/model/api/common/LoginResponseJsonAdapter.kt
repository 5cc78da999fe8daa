/*
 * Converts LoginResponse to and from JSON with Moshi. Here code is a required string, and result
 * is an optional nested LoginResponseDto read by that type's own adapter. While reading, a bit
 * mask records whether result was present. If it was, the public constructor is called directly;
 * otherwise a reflected defaults constructor lets result take its declared default. Writing always
 * emits both keys, with result going through the nullable adapter.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableLoginResponseDtoAdapter: JsonAdapter<LoginResponseDto?> =
      moshi.adapter(LoginResponseDto::class.java, emptySet(), "result")

  /**
   * Caches the reflected constructor. Volatile makes a lookup done by one thread visible to
   * others, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LoginResponse>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LoginResponse").append(')') }

  override fun fromJson(reader: JsonReader): LoginResponse {
    var code: String? = null
    var result: LoginResponseDto? = null
    // Bit 1 cleared when "result" was read; otherwise its default value is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        // An explicit JSON null still counts as present: result becomes null and its default is
        // not used.
        1 -> {
          result = nullableLoginResponseDtoAdapter.fromJson(reader)
          // -3 is -1 with bit 1 cleared (binary ...11111101), which marks result as supplied.
          mask0 = -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"code":"0"} leaves mask0 at -1, so this branch is skipped and the default for
    // result applies.
    if (mask0 == -3) {
      return LoginResponse(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          result = result
      )
    }
    val localConstructor: Constructor<LoginResponse> = this.constructorRef
        ?: LoginResponse::class.java.getDeclaredConstructor(String::class.java,
            LoginResponseDto::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells this constructor which parameters to default, and the trailing null fills its
    // marker parameter.
    return localConstructor.newInstance(
        code ?: throw Util.missingProperty("code", "code", reader),
        result,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("result")
    nullableLoginResponseDtoAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
