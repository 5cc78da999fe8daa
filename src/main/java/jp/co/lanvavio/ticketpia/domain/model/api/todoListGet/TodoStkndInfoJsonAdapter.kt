package jp.co.lanvavio.ticketpia.domain.model.api.todoListGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TodoStkndInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TodoStkndInfo>() {
  /**
   * selectName returns each name's index here, so stkndNm maps to 0 and numDisp to 1, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stkndNm",
      "numDisp")

  /**
   * A single String adapter is shared by both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stkndNm")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TodoStkndInfo").append(')') }

  public override fun fromJson(reader: JsonReader): TodoStkndInfo {
    var stkndNm: String? = null
    var numDisp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> stkndNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stkndNm",
            "stkndNm", reader)
        1 -> numDisp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numDisp",
            "numDisp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null and throws missingProperty here, while an
    // explicit JSON null already threw unexpectedNull in the loop.
    return TodoStkndInfo(
        stkndNm = stkndNm ?: throw Util.missingProperty("stkndNm", "stkndNm", reader),
        numDisp = numDisp ?: throw Util.missingProperty("numDisp", "numDisp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TodoStkndInfo?) {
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
