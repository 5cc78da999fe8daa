/*
 * Reads and writes AuthSessionCreateResponse as a JSON object with the keys "code" and "result",
 * using a String adapter and a nullable DTO adapter obtained from the Moshi instance. While
 * reading, fromJson records in a bit mask whether "result" appeared. It then builds the object
 * either directly or through the defaults-aware constructor, which is looked up by reflection and
 * cached.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * // 認証セッションを作成のレスポンス
 * ```
 */
class AuthSessionCreateResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthSessionCreateResponse>() {
  /**
   * Index order matters: selectName returns 0 for "code" and 1 for "result", matching the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableAuthSessionCreateResponseDtoAdapter:
      JsonAdapter<AuthSessionCreateResponseDto?> = moshi.adapter(AuthSessionCreateResponseDto::class.java,
      emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<AuthSessionCreateResponse>? = null

  /**
   * The capacity 47 is the exact output length: 21 characters for the prefix, 25 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AuthSessionCreateResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthSessionCreateResponse {
    var code: String? = null
    var result: AuthSessionCreateResponseDto? = null
    // Every bit starts set, meaning "use the default"; bit 1 stands for "result".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // code is never null
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          result = nullableAuthSessionCreateResponseDtoAdapter.fromJson(reader)
          // Clearing bit 1 turns -1 into 0xfffffffd, so result's default is not applied even when
          // the JSON value was null.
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
    // The mask equals this value only when "result" was read. A missing "code" throws
    // missingProperty, while an explicit null for it already threw unexpectedNull.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AuthSessionCreateResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        result = result
      )
    }
    // When "result" is absent, the synthetic constructor receives the mask plus a null marker and
    // applies result's default. The reflective lookup repeats until a reference is cached.
    val localConstructor = constructorRef ?:
        AuthSessionCreateResponse::class.java.getDeclaredConstructor(String::class.java,
        AuthSessionCreateResponseDto::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
      code ?: throw Util.missingProperty("code", "code", reader),
      result,
      mask0,
      null
    )
  }

  /**
   * Both keys are written in a fixed order, with code first.
   */
  override fun toJson(writer: JsonWriter, value: AuthSessionCreateResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("result")
    nullableAuthSessionCreateResponseDtoAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
