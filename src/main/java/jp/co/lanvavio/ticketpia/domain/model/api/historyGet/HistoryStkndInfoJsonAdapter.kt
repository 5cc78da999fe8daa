/*
 * Converts HistoryStkndInfo to and from JSON with Moshi, using one shared String adapter for both
 * fields. Reading matches keys by index against a fixed name list, skips unknown keys, and throws
 * if either field is null or absent; writing emits both fields in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HistoryStkndInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HistoryStkndInfo>() {
  /**
   * The order of these names fixes the indexes 0 and 1 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stkndNm", "numDisp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "stkndNm")

  override fun toString(): String = "GeneratedJsonAdapter(HistoryStkndInfo)"

  override fun fromJson(reader: JsonReader): HistoryStkndInfo {
    var stkndNm: String? = null
    var numDisp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a known key throws here, before the object is finished.
        0 -> stkndNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stkndNm",
            "stkndNm", reader)
        1 -> numDisp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numDisp",
            "numDisp", reader)
        else -> {
          // Unknown keys are dropped with their values, so {"stkndNm":"a","numDisp":"1","x":2}
          // still yields both fields.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key is reported only after the whole object has been read.
    return HistoryStkndInfo(
        stkndNm = stkndNm ?: throw Util.missingProperty("stkndNm", "stkndNm", reader),
        numDisp = numDisp ?: throw Util.missingProperty("numDisp", "numDisp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HistoryStkndInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stkndNm")
    stringAdapter.toJson(writer, value_.stkndNm)
    writer.name("numDisp")
    stringAdapter.toJson(writer, value_.numDisp)
    writer.endObject()
  }
}
