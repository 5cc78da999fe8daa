package jp.co.lanvavio.ticketpia.domain.model.api.todoListGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TodoTicketInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TodoTicketInfo>() {
  /**
   * selectName returns an index into this list, so the order of these names must match the
   * numbered branches in fromJson and the mask bits they clear.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("todoType", "expiryDtFlag",
      "eventTitle", "paymentExpiryDtDisp", "paymentNumber", "tktExchngNo", "stlPlaceDisp",
      "ptktPlaceDisp", "totalPriceDisp", "linkUrl", "perfInfoList")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "todoType")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "expiryDtFlag")

  /**
   * Used for the six optional text fields, where a JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "paymentExpiryDtDisp")

  private val listOfTodoPerfInfoAdapter: JsonAdapter<List<TodoPerfInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TodoPerfInfo::class.java),
      emptySet(), "perfInfoList")

  /**
   * Filled on the first fromJson call that needs defaults and reused afterwards; volatile makes
   * the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<TodoTicketInfo>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TodoTicketInfo").append(')') }

  /**
   * A required field that is present but null fails with unexpectedNull while reading; a required
   * field that is absent fails with missingProperty only after the whole object is read.
   */
  override fun fromJson(reader: JsonReader): TodoTicketInfo {
    var todoType: String? = null
    var expiryDtFlag: Boolean? = null
    var eventTitle: String? = null
    var paymentExpiryDtDisp: String? = null
    var paymentNumber: String? = null
    var tktExchngNo: String? = null
    var stlPlaceDisp: String? = null
    var ptktPlaceDisp: String? = null
    var totalPriceDisp: String? = null
    var linkUrl: String? = null
    var perfInfoList: List<TodoPerfInfo>? = null
    // Starts with every bit set; bits 3 to 8 stand for the six optional fields and are cleared
    // when that field appears in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> todoType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("todoType", "todoType", reader)
        1 -> expiryDtFlag = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("expiryDtFlag", "expiryDtFlag", reader)
        2 -> eventTitle = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("eventTitle", "eventTitle", reader)
        // An explicit JSON null still clears the bit, so the property becomes null rather than its
        // default.
        3 -> {
          paymentExpiryDtDisp = nullableStringAdapter.fromJson(reader)
          // Clears bit 3; the next branches clear bits 4 through 8 in the same way.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          paymentNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          tktExchngNo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          stlPlaceDisp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          ptktPlaceDisp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          totalPriceDisp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> linkUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("linkUrl", "linkUrl", reader)
        10 -> perfInfoList = listOfTodoPerfInfoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("perfInfoList", "perfInfoList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe07 is the starting mask with bits 3 to 8 cleared, meaning all six optional fields
    // were seen. If only paymentNumber was missing, mask0 stays 0xfffffe17, so the reflective
    // branch runs.
    if (mask0 == 0xfffffe07.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TodoTicketInfo(
          todoType = todoType ?: throw Util.missingProperty("todoType", "todoType", reader),
          expiryDtFlag = expiryDtFlag ?: throw Util.missingProperty("expiryDtFlag", "expiryDtFlag",
              reader),
          eventTitle = eventTitle ?: throw Util.missingProperty("eventTitle", "eventTitle", reader),
          paymentExpiryDtDisp = paymentExpiryDtDisp,
          paymentNumber = paymentNumber,
          tktExchngNo = tktExchngNo,
          stlPlaceDisp = stlPlaceDisp,
          ptktPlaceDisp = ptktPlaceDisp,
          totalPriceDisp = totalPriceDisp,
          linkUrl = linkUrl ?: throw Util.missingProperty("linkUrl", "linkUrl", reader),
          perfInfoList = perfInfoList ?: throw Util.missingProperty("perfInfoList", "perfInfoList",
              reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TodoTicketInfo> = this.constructorRef ?:
          TodoTicketInfo::class.java.getDeclaredConstructor(String::class.java, Boolean::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is passed as the extra int argument; each set bit tells the constructor to ignore
      // the passed value for that parameter and use its default, as in the paymentNumber case
      // where bit 4 is still set.
      return localConstructor.newInstance(
          todoType ?: throw Util.missingProperty("todoType", "todoType", reader),
          expiryDtFlag ?: throw Util.missingProperty("expiryDtFlag", "expiryDtFlag", reader),
          eventTitle ?: throw Util.missingProperty("eventTitle", "eventTitle", reader),
          paymentExpiryDtDisp,
          paymentNumber,
          tktExchngNo,
          stlPlaceDisp,
          ptktPlaceDisp,
          totalPriceDisp,
          linkUrl ?: throw Util.missingProperty("linkUrl", "linkUrl", reader),
          perfInfoList ?: throw Util.missingProperty("perfInfoList", "perfInfoList", reader),
          mask0,
          null
          // DefaultConstructorMarker
      )
    }
  }

  /**
   * Null input is rejected here instead of writing a JSON null. Every property name is written,
   * including optional ones whose value is null, and output follows the same order as the options
   * list.
   */
  override fun toJson(writer: JsonWriter, value_: TodoTicketInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("todoType")
    stringAdapter.toJson(writer, value_.todoType)
    writer.name("expiryDtFlag")
    booleanAdapter.toJson(writer, value_.expiryDtFlag)
    writer.name("eventTitle")
    stringAdapter.toJson(writer, value_.eventTitle)
    writer.name("paymentExpiryDtDisp")
    nullableStringAdapter.toJson(writer, value_.paymentExpiryDtDisp)
    writer.name("paymentNumber")
    nullableStringAdapter.toJson(writer, value_.paymentNumber)
    writer.name("tktExchngNo")
    nullableStringAdapter.toJson(writer, value_.tktExchngNo)
    writer.name("stlPlaceDisp")
    nullableStringAdapter.toJson(writer, value_.stlPlaceDisp)
    writer.name("ptktPlaceDisp")
    nullableStringAdapter.toJson(writer, value_.ptktPlaceDisp)
    writer.name("totalPriceDisp")
    nullableStringAdapter.toJson(writer, value_.totalPriceDisp)
    writer.name("linkUrl")
    stringAdapter.toJson(writer, value_.linkUrl)
    writer.name("perfInfoList")
    listOfTodoPerfInfoAdapter.toJson(writer, value_.perfInfoList)
    writer.endObject()
  }
}
