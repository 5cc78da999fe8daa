/*
 * Converts GlobalSessionEnsureRequestDto to and from a JSON object with the single key
 * "globalSessionId", using a nullable String adapter from Moshi.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GlobalSessionEnsureRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GlobalSessionEnsureRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "globalSessionId")

  /**
   * The capacity 51 equals 21 prefix characters, 29 for the type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GlobalSessionEnsureRequestDto").append(')')
  }

  /**
   * A missing key and an explicit JSON null both leave globalSessionId null, and other keys are
   * skipped, so any JSON object yields a DTO.
   */
  override fun fromJson(reader: JsonReader): GlobalSessionEnsureRequestDto {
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
    return GlobalSessionEnsureRequestDto(
      globalSessionId = globalSessionId
    )
  }

  /**
   * A null DTO is rejected here, while a null globalSessionId inside it is passed on to the
   * nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value: GlobalSessionEnsureRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("globalSessionId")
    nullableStringAdapter.toJson(writer, value.globalSessionId)
    writer.endObject()
  }
}
