/*
 * Converts LogoutResponseDto to and from a JSON object with one optional string, globalSessionId.
 * fromJson collects the field and builds the object after the closing brace is consumed. toJson
 * always emits the key and passes null through the nullable string adapter.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LogoutResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogoutResponseDto>() {
  /**
   * selectName returns 0 for globalSessionId and -1 for any other key, which is then skipped along
   * with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "globalSessionId")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LogoutResponseDto").append(')') }

  override fun fromJson(reader: JsonReader): LogoutResponseDto {
    var globalSessionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and an absent key leaves the field null.
        0 -> globalSessionId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogoutResponseDto(
        globalSessionId = globalSessionId
    )
  }

  override fun toJson(writer: JsonWriter, value_: LogoutResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("globalSessionId")
    nullableStringAdapter.toJson(writer, value_.globalSessionId)
    writer.endObject()
  }
}
