/*
 * Converts LotRlsEntryInfo to and from a JSON object with Moshi. prpslMtd, lotRlsCd and the nested
 * prpsData are required and are read through non-null adapters. They fail on an explicit null at
 * once, and on an absent key only after the object ends. The nested object is parsed by the
 * PrpsData adapter that Moshi supplies. The four trailing strings are optional, so both null and a
 * missing key leave them null. Writing emits all seven keys in declaration order.
 */
package jp.co.lanvavio.ticketpia.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [LotRlsEntryInfo].
 */
class LotRlsEntryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LotRlsEntryInfo>() {
  /**
   * The position in this table is the index that the when in fromJson matches: 0 to 2 are the
   * required fields and 3 to 6 are the optional ones.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("prpslMtd", "lotRlsCd",
      "prpsData", "lsTid", "lsDate", "afid", "tid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "prpslMtd")

  private val prpsDataAdapter: JsonAdapter<PrpsData> = moshi.adapter<PrpsData>(
      PrpsData::class.java, emptySet(), "prpsData")

  /**
   * Unlike stringAdapter, results from this adapter are stored without a null check, and that is
   * what makes lsTid, lsDate, afid and tid optional.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "lsTid")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LotRlsEntryInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): LotRlsEntryInfo {
    var prpslMtd: String? = null
    var lotRlsCd: String? = null
    var prpsData: PrpsData? = null
    var lsTid: String? = null
    var lsDate: String? = null
    var afid: String? = null
    var tid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> prpslMtd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prpslMtd",
            "prpslMtd", reader)
        1 -> lotRlsCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotRlsCd",
            "lotRlsCd", reader)
        2 -> prpsData = prpsDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prpsData",
            "prpsData", reader)
        // For example, {"lsTid": null} and an object with no lsTid key both end with lsTid set to
        // null and no exception thrown.
        3 -> lsTid = nullableStringAdapter.fromJson(reader)
        4 -> lsDate = nullableStringAdapter.fromJson(reader)
        5 -> afid = nullableStringAdapter.fromJson(reader)
        6 -> tid = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LotRlsEntryInfo(
        prpslMtd = prpslMtd ?: throw Util.missingProperty("prpslMtd", "prpslMtd", reader),
        lotRlsCd = lotRlsCd ?: throw Util.missingProperty("lotRlsCd", "lotRlsCd", reader),
        prpsData = prpsData ?: throw Util.missingProperty("prpsData", "prpsData", reader),
        lsTid = lsTid,
        lsDate = lsDate,
        afid = afid,
        tid = tid
    )
  }

  override fun toJson(writer: JsonWriter, value_: LotRlsEntryInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prpslMtd")
    stringAdapter.toJson(writer, value_.prpslMtd)
    writer.name("lotRlsCd")
    stringAdapter.toJson(writer, value_.lotRlsCd)
    writer.name("prpsData")
    prpsDataAdapter.toJson(writer, value_.prpsData)
    writer.name("lsTid")
    nullableStringAdapter.toJson(writer, value_.lsTid)
    writer.name("lsDate")
    nullableStringAdapter.toJson(writer, value_.lsDate)
    writer.name("afid")
    nullableStringAdapter.toJson(writer, value_.afid)
    writer.name("tid")
    nullableStringAdapter.toJson(writer, value_.tid)
    writer.endObject()
  }
}
