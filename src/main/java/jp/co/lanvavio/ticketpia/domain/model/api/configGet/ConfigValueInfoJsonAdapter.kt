/*
 * Converts ConfigValueInfo to and from a JSON object with string fields name and value through
 * Moshi. fromJson collects fields in any order into nullable locals, skips unknown names, and
 * builds the instance after the object closes. toJson writes both fields in fixed order, and both
 * directions share one String adapter.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigValueInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfigValueInfo>() {
  /**
   * The order fixes what selectName returns: 0 for name, 1 for value and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ConfigValueInfo").append(')') }

  public override fun fromJson(reader: JsonReader): ConfigValueInfo {
    var name: String? = null
    var value_: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a known field throws here at once, instead of leaving the
        // local null.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null and throws here; a repeated key keeps the
    // last value read.
    return ConfigValueInfo(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ConfigValueInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
