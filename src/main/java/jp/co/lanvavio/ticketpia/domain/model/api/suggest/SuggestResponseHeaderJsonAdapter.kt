/*
 * Converts SuggestResponseHeader to and from a JSON object holding a status string and a message
 * list of strings, through Moshi adapters looked up once at construction. Both keys are required
 * on read: an explicit null throws unexpectedNull at once, while an absent key throws
 * missingProperty after the object ends. Unknown keys are skipped.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.suggest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SuggestResponseHeaderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestResponseHeader>() {

  private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "message")

  /**
   * 43 is the exact length of "GeneratedJsonAdapter(SuggestResponseHeader)": 21 + 21 + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SuggestResponseHeader").append(')')
    }

  override fun fromJson(reader: JsonReader): SuggestResponseHeader {
    var status: String? = null
    var message: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        // An empty JSON array is accepted and gives an empty list; only null is rejected.
        1 -> message = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("message", "message", reader)
        else -> {}
      }
    }
    reader.endObject()
    return SuggestResponseHeader(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  /**
   * Writes status and then message. A null header throws rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestResponseHeader?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("message")
    listOfStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
