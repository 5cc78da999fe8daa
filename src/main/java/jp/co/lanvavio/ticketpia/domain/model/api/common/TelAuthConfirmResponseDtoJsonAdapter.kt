/*
 * Converts TelAuthConfirmResponseDto to and from a JSON object whose only known key is telAuthSts,
 * delegating the number itself to an Int adapter taken from the supplied Moshi instance. Reading
 * tolerates extra keys but insists that telAuthSts be present and non-null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TelAuthConfirmResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TelAuthConfirmResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("telAuthSts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "telAuthSts")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TelAuthConfirmResponseDto").append(')') }

  override fun fromJson(reader: JsonReader): TelAuthConfirmResponseDto {
    var telAuthSts: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for telAuthSts and -1 for any other name, whose name and value are
      // skipped so that extra server fields do not fail parsing.
      when (reader.selectName(options)) {
        // A JSON null throws here; if the key repeats, the last value wins.
        0 -> telAuthSts = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("telAuthSts",
            "telAuthSts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"telAuthSts":1,"x":2} yields telAuthSts 1, while {} throws because the key
    // never appeared.
    return TelAuthConfirmResponseDto(
        telAuthSts = telAuthSts ?: throw Util.missingProperty("telAuthSts", "telAuthSts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TelAuthConfirmResponseDto?) {
    // A null root value is rejected, so callers must wrap this adapter with nullSafe to write one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("telAuthSts")
    intAdapter.toJson(writer, value_.telAuthSts)
    writer.endObject()
  }
}
