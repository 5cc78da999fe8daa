/*
 * Converts LotRlsEntryData to and from a JSON object with Moshi. Reading matches each key against
 * a fixed option table and routes the value by its index. The four code strings go through one
 * shared string adapter, and seatList goes through a list adapter built from the same Moshi
 * instance. All five properties are required: a JSON null fails as soon as it is read, while an
 * absent key fails only after the whole object has been consumed. Writing emits the five keys in a
 * fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [LotRlsEntryData].
 */
class LotRlsEntryDataJsonAdapter(moshi: Moshi) : JsonAdapter<LotRlsEntryData>() {
  /**
   * The position of each name here is the index that the when branches in fromJson rely on; for
   * example "stkSeatCd" is 2, so reordering these names would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventCd", "perfCd",
      "stkSeatCd", "slStkndCd", "seatList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "eventCd")

  private val mutableListOfSelectedSaleSeatInfoAdapter:
      JsonAdapter<List<SelectedSaleSeatInfo>> =
      moshi.adapter<List<SelectedSaleSeatInfo>>(Types.newParameterizedType(List::class.java,
      SelectedSaleSeatInfo::class.java), emptySet(), "seatList")

  /**
   * The capacity of 37 is the exact output length: 21 characters of prefix, 15 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LotRlsEntryData").append(')')
    }

  override fun fromJson(reader: JsonReader): LotRlsEntryData {
    // Null in these locals means the key has not been seen yet, and that is checked only after
    // endObject.
    var eventCd: String? = null
    var perfCd: String? = null
    var stkSeatCd: String? = null
    var slStkndCd: String? = null
    var seatList: List<SelectedSaleSeatInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> eventCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventCd",
            "eventCd", reader)
        1 -> perfCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perfCd",
            "perfCd", reader)
        2 -> stkSeatCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stkSeatCd",
            "stkSeatCd", reader)
        3 -> slStkndCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slStkndCd",
            "slStkndCd", reader)
        4 -> seatList = mutableListOfSelectedSaleSeatInfoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("seatList", "seatList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LotRlsEntryData(
        eventCd = eventCd ?: throw Util.missingProperty("eventCd", "eventCd", reader),
        perfCd = perfCd ?: throw Util.missingProperty("perfCd", "perfCd", reader),
        stkSeatCd = stkSeatCd ?: throw Util.missingProperty("stkSeatCd", "stkSeatCd", reader),
        slStkndCd = slStkndCd ?: throw Util.missingProperty("slStkndCd", "slStkndCd", reader),
        seatList = seatList ?: throw Util.missingProperty("seatList", "seatList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LotRlsEntryData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventCd")
    stringAdapter.toJson(writer, value_.eventCd)
    writer.name("perfCd")
    stringAdapter.toJson(writer, value_.perfCd)
    writer.name("stkSeatCd")
    stringAdapter.toJson(writer, value_.stkSeatCd)
    writer.name("slStkndCd")
    stringAdapter.toJson(writer, value_.slStkndCd)
    writer.name("seatList")
    mutableListOfSelectedSaleSeatInfoAdapter.toJson(writer, value_.seatList)
    writer.endObject()
  }
}
