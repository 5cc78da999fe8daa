/*
 * Converts PrpsData, a wrapper around one required perfList array, to and from JSON with Moshi.
 * Each array element is parsed and written by the LotRlsEntryData adapter that Moshi resolves for
 * the list type. A null or missing perfList fails, while an empty array yields an empty list.
 */
package jp.co.lanvavio.ticketpia.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [PrpsData].
 */
class PrpsDataJsonAdapter(moshi: Moshi) : JsonAdapter<PrpsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("perfList")

  private val mutableListOfLotRlsEntryDataAdapter: JsonAdapter<List<LotRlsEntryData>> =
      moshi.adapter<List<LotRlsEntryData>>(Types.newParameterizedType(List::class.java,
      LotRlsEntryData::class.java), emptySet(), "perfList")

  /**
   * The capacity of 30 equals the result length: a 21-character prefix, the 8-character class name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PrpsData").append(')')
    }

  override fun fromJson(reader: JsonReader): PrpsData {
    var perfList: List<LotRlsEntryData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null value throws here, while an absent key is caught later in the
        // constructor call.
        0 -> perfList = mutableListOfLotRlsEntryDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("perfList", "perfList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PrpsData(
        perfList = perfList ?: throw Util.missingProperty("perfList", "perfList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PrpsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("perfList")
    mutableListOfLotRlsEntryDataAdapter.toJson(writer, value_.perfList)
    writer.endObject()
  }
}
