/*
 * Reads and writes PerfIn as a JSON object of two string fields, value and label, through Moshi.
 * fromJson fills nullable locals in whatever key order the input uses and ignores unknown keys. It
 * constructs PerfIn only after endObject, and toJson emits value and then label.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PerfInJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PerfIn>() {
  /**
   * selectName maps value to 0 and label to 1, which are the indexes the when branches match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "label")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("PerfIn").append(')') }

  public override fun fromJson(reader: JsonReader): PerfIn {
    var value_: String? = null
    var label: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PerfIn(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PerfIn?) {
    // A null input throws instead of writing JSON null; wrapping this adapter with nullSafe()
    // allows null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }
}
