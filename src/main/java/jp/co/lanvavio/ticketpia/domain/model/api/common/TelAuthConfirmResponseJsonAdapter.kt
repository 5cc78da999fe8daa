/*
 * Converts TelAuthConfirmResponse to and from a JSON object with the keys code and result. It
 * reads code as a required non-null string and hands result to the adapter that Moshi supplies for
 * TelAuthConfirmResponseDto. Unlike code, result is optional.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TelAuthConfirmResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TelAuthConfirmResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "code")

  /**
   * The type is declared nullable so that a missing or null result can be held without an
   * exception.
   */
  private val resultAdapter: JsonAdapter<TelAuthConfirmResponseDto?> =
      moshi.adapter<TelAuthConfirmResponseDto?>(TelAuthConfirmResponseDto::class.java, emptySet(),
      "result")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TelAuthConfirmResponse").append(')') }

  override fun fromJson(reader: JsonReader): TelAuthConfirmResponse {
    var code: String? = null
    var result: TelAuthConfirmResponseDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for code throws immediately instead of being stored.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        // Whatever the nested adapter returns is stored without a null check, so result stays null
        // when the key is absent.
        1 -> result = resultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"code":"0"} yields code "0" with a null result, while an object lacking code
    // throws missingProperty.
    return TelAuthConfirmResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        result = result
    )
  }

  override fun toJson(writer: JsonWriter, value_: TelAuthConfirmResponse?) {
    // A null root value is rejected; wrap this adapter with nullSafe to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
