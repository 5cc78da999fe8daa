package jp.co.lanvavio.ticketpia.domain.model.api.todoListGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class) public class TodoPerfInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TodoPerfInfo>() {
  /**
   * selectName returns the index of a name in this list: 0 is perfTerm, 1 is stkndLabel, 2 is
   * stkndInfoList, and -1 is anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("perfTerm", "stkndLabel",
      "stkndInfoList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "perfTerm")

  private val listOfTodoStkndInfoAdapter: JsonAdapter<List<TodoStkndInfo>> =
      moshi.adapter<List<TodoStkndInfo>>(Types.newParameterizedType(List::class.java,
      TodoStkndInfo::class.java), emptySet(), "stkndInfoList")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TodoPerfInfo").append(')') }

  public override fun fromJson(reader: JsonReader): TodoPerfInfo {
    var perfTerm: String? = null
    var stkndLabel: String? = null
    var stkndInfoList: List<TodoStkndInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          perfTerm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perfTerm",
              "perfTerm", reader)
        }
        1 -> {
          // This reuses the String adapter fetched for perfTerm, so only one String adapter is
          // held.
          stkndLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stkndLabel",
              "stkndLabel", reader)
        }
        2 -> {
          stkndInfoList = listOfTodoStkndInfoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("stkndInfoList", "stkndInfoList", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the full value keeps the reader in step when an unknown key holds an object
          // or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so input lacking all three keys reports perfTerm
    // first.
    return TodoPerfInfo(
        perfTerm = perfTerm ?: throw Util.missingProperty("perfTerm", "perfTerm", reader),
        stkndLabel = stkndLabel ?: throw Util.missingProperty("stkndLabel", "stkndLabel", reader),
        stkndInfoList = stkndInfoList ?: throw Util.missingProperty("stkndInfoList",
            "stkndInfoList", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TodoPerfInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output key order is always perfTerm, stkndLabel, stkndInfoList, whatever order the input
    // had.
    writer.beginObject()
    writer.name("perfTerm")
    stringAdapter.toJson(writer, value_.perfTerm)
    writer.name("stkndLabel")
    stringAdapter.toJson(writer, value_.stkndLabel)
    writer.name("stkndInfoList")
    listOfTodoStkndInfoAdapter.toJson(writer, value_.stkndInfoList)
    writer.endObject()
  }
}
