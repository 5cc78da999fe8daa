package jp.co.lanvavio.ticketpia.domain.model.api.todoListGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class) public class TodoInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TodoInfo>() {
  /**
   * The position of each name sets what selectName returns: 0 is expiryDtDisp, 1 is
   * ticketInfoList, and -1 is any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expiryDtDisp", "ticketInfoList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "expiryDtDisp")

  private val arrayListOfTodoTicketInfoAdapter: JsonAdapter<ArrayList<TodoTicketInfo>> =
      moshi.adapter<ArrayList<TodoTicketInfo>>(Types.newParameterizedType(ArrayList::class.java,
      TodoTicketInfo::class.java), emptySet(), "ticketInfoList")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("TodoInfo").append(')') }

  public override fun fromJson(reader: JsonReader): TodoInfo {
    var expiryDtDisp: String? = null
    var ticketInfoList: ArrayList<TodoTicketInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is not rejected; its later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          expiryDtDisp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryDtDisp",
              "expiryDtDisp", reader)
        }
        1 -> {
          ticketInfoList = arrayListOfTodoTicketInfoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("ticketInfoList", "ticketInfoList", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value must be consumed, including any nested object or array, so that the
          // reader stops at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null, so a missing-property error is thrown
    // here; for example, {"expiryDtDisp":"x"} fails on ticketInfoList.
    return TodoInfo(
        expiryDtDisp = expiryDtDisp ?: throw Util.missingProperty("expiryDtDisp", "expiryDtDisp",
            reader),
        ticketInfoList = ticketInfoList ?: throw Util.missingProperty("ticketInfoList",
            "ticketInfoList", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TodoInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expiryDtDisp")
    stringAdapter.toJson(writer, value_.expiryDtDisp)
    writer.name("ticketInfoList")
    arrayListOfTodoTicketInfoAdapter.toJson(writer, value_.ticketInfoList)
    writer.endObject()
  }
}
