/*
 * Converts ConfigGetRequestDto to and from a JSON object with Moshi, handing each field to an Int
 * or String adapter from the shared Moshi instance. Reading collects the fields into nullable
 * locals in any key order and builds the DTO only after the object closes, so both keys are
 * required and neither may be null. Writing emits osTyp, then appVersion.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ConfigGetRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigGetRequestDto>() {

  /**
   * selectName returns each name's index in this list, so osTyp maps to 0 and appVersion to 1,
   * matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("osTyp", "appVersion")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "osTyp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "appVersion")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ConfigGetRequestDto").append(')') }

  override fun fromJson(reader: JsonReader): ConfigGetRequestDto {
    var osTyp: Int? = null
    var appVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, while a key that never appears is caught only
        // after the loop.
        0 -> osTyp = intAdapter.fromJson(reader) ?: throw unexpectedNull("osTyp", "osTyp",
            reader)
        1 -> appVersion = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appVersion",
            "appVersion", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"osTyp":1} ends the loop with appVersion still null, so missingProperty throws
    // instead of building the object.
    return ConfigGetRequestDto(
        osTyp = osTyp ?: throw missingProperty("osTyp", "osTyp", reader),
        appVersion = appVersion ?: throw missingProperty("appVersion", "appVersion", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfigGetRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("osTyp")
    intAdapter.toJson(writer, value_.osTyp)
    writer.name("appVersion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.endObject()
  }
}
