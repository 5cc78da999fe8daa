/*
 * Converts AppNewVersionInfo to and from a JSON object through Moshi. Reading matches each key
 * against a fixed option list, fills nullable locals, skips unknown keys, and builds the object
 * only after the closing brace, so key order does not matter. Writing emits both fields in a fixed
 * order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class AppNewVersionInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppNewVersionInfo>() {
  /**
   * The index order here drives the when branches in fromJson: 0 is version, 1 is updNstyFlag.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version",
      "updNstyFlag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "updNstyFlag")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AppNewVersionInfo").append(')') }

  override fun fromJson(reader: JsonReader): AppNewVersionInfo {
    var version: String? = null
    var updNstyFlag: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for an unmatched key. An explicit JSON null for a known key throws
      // at once rather than counting as missing.
      when (reader.selectName(options)) {
        0 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        1 -> updNstyFlag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updNstyFlag",
            "updNstyFlag", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported only here, after endObject. For example, {"version":"2"} fails on
    // updNstyFlag.
    return AppNewVersionInfo(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        updNstyFlag = updNstyFlag ?: throw Util.missingProperty("updNstyFlag", "updNstyFlag",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppNewVersionInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("updNstyFlag")
    booleanAdapter.toJson(writer, value_.updNstyFlag)
    writer.endObject()
  }
}
