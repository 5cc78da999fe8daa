/*
 * Reads and writes CloakResaleEntryGetResponse as a JSON object with a required string "code" and
 * a nullable "result", using adapters taken from the given Moshi. fromJson tracks in a bit mask
 * whether "result" arrived. It then uses the plain constructor, or a cached reflective one that
 * fills in defaults.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CloakResaleEntryGetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CloakResaleEntryGetResponse>() {
  /**
   * The order matters: selectName returns 0 for "code" and 1 for "result", which the when branches
   * in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "code")

  private val nullableCloakResaleEntryGetResponseDtoAdapter:
      JsonAdapter<CloakResaleEntryGetResponseDto?> =
      moshi.adapter<CloakResaleEntryGetResponseDto?>(CloakResaleEntryGetResponseDto::class.java,
      emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<CloakResaleEntryGetResponse>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CloakResaleEntryGetResponse").append(')') }

  override fun fromJson(reader: JsonReader): CloakResaleEntryGetResponse {
    var code: String? = null
    var result: CloakResaleEntryGetResponseDto? = null
    // Bit 1 is cleared once "result" is read; otherwise its default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "code" fails here at once, while an absent "code" fails later with
          // missingProperty.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          result = nullableCloakResaleEntryGetResponseDtoAdapter.fromJson(reader)
          // -1 and 0xfffffffd gives -3, the value checked after endObject, even when "result" was
          // an explicit null.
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
    // Only "result" has a tracked default, so -3 means nothing is missing.
    if (mask0 == 0xfffffffd.toInt()) {
      return CloakResaleEntryGetResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        result = result,
      )
    } else {
      // Use the synthetic defaults constructor so that missing properties get their default values.
      val localConstructor: Constructor<CloakResaleEntryGetResponse> = this.constructorRef
          ?: CloakResaleEntryGetResponse::class.java.getDeclaredConstructor(String::class.java,
          CloakResaleEntryGetResponseDto::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bit 1 still set in mask0, the constructor uses result's declared default.
      return localConstructor.newInstance(
        code ?: throw Util.missingProperty("code", "code", reader),
        result,
        mask0,
        null
      )
    }
  }

  /**
   * Writes both names for every value; a null value_ is rejected.
   */
  override fun toJson(writer: JsonWriter, value_: CloakResaleEntryGetResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("result")
    nullableCloakResaleEntryGetResponseDtoAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
