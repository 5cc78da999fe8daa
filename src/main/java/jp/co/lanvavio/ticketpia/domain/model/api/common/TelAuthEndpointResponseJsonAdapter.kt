/*
 * Converts TelAuthEndpointResponse, a required code string plus an optional result DTO, to and
 * from JSON with Moshi. Parsing of the nested result is handed to the adapter Moshi resolves for
 * TelAuthEndpointResponseDto, so that object follows its adapter's rules. A missing or null code
 * throws, while a missing result just leaves result null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TelAuthEndpointResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TelAuthEndpointResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * The value this adapter returns is stored without a null check, so a null from it leaves result
   * null.
   */
  private val nullableTelAuthEndpointResponseDtoAdapter: JsonAdapter<TelAuthEndpointResponseDto?> =
      moshi.adapter(TelAuthEndpointResponseDto::class.java, emptySet(), "result")

  public override fun fromJson(reader: JsonReader): TelAuthEndpointResponse {
    var code: String? = null
    var result: TelAuthEndpointResponseDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        // Unlike code, this branch has no null check.
        1 -> result = nullableTelAuthEndpointResponseDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // result needs no missing-property check because it may stay null. For example, {"code":"0"}
    // gives code "0" and result null.
    return TelAuthEndpointResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        result = result
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TelAuthEndpointResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("result")
    // A null result is still passed to the DTO adapter, so how it is written depends on that
    // adapter.
    nullableTelAuthEndpointResponseDtoAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TelAuthEndpointResponse").append(')') }
}
