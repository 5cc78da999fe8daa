/*
 * Converts LogoutRequestDto to and from JSON with Moshi. Reading walks one object, matches each
 * key against a one-entry options table, hands the matching value to a nullable string adapter and
 * skips every other key. Writing always emits the globalSessionId key, even when the id is null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST")
class LogoutRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogoutRequestDto>() {
  /**
   * selectName returns 0 for globalSessionId and -1 for any key not in this table.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "globalSessionId")

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("LogoutRequestDto").append(')')
  }

  override fun fromJson(reader: JsonReader): LogoutRequestDto {
    // Stays null when the key is absent, so a missing key and an explicit JSON null give the same
    // DTO.
    var globalSessionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> globalSessionId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogoutRequestDto(
        globalSessionId = globalSessionId
        )
  }

  override fun toJson(writer: JsonWriter, value_: LogoutRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("globalSessionId")
    nullableStringAdapter.toJson(writer, value_.globalSessionId)
    writer.endObject()
  }
}
