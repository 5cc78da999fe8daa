package jp.co.lanvavio.ticketpia.domain.model.api.todoListGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "RedundantVisibilityModifier",
    "UNCHECKED_CAST",
    "REDUNDANT_PROJECTION",
    "REDUNDANT_ELSE_IN_WHEN"
)
public class TodoListGetResponseDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<TodoListGetResponseDto>() {
  /**
   * selectName returns positions in this list, so its order must match the when branches in
   * fromJson: 0 is globalSessionId and 4 is refreshFlag.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId", "todoList",
      "nextLocator", "fmPaymentCancelFlag", "refreshFlag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "globalSessionId")

  private val arrayListOfTodoInfoAdapter: JsonAdapter<ArrayList<TodoInfo>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, TodoInfo::class.java),
      emptySet(), "todoList")

  /**
   * Same String type as stringAdapter; the difference is that fromJson stores a null from this
   * adapter instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "nextLocator")

  /**
   * Shared by both fmPaymentCancelFlag and refreshFlag.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "fmPaymentCancelFlag")

  /**
   * Defaults constructor, looked up by reflection on first use and reused afterwards; volatile so
   * a reference stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<TodoListGetResponseDto>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TodoListGetResponseDto").append(')') }

  override fun fromJson(reader: JsonReader): TodoListGetResponseDto {
    reader.beginObject()
    var globalSessionId: String? = null
    var todoList: ArrayList<TodoInfo>? = null
    var nextLocator: String? = null
    var fmPaymentCancelFlag: Boolean? = null
    var refreshFlag: Boolean? = null
    // Starts with all bits set; the bit for a defaultable property is cleared once that property
    // is read, and a bit still set tells the constructor to use the default.
    var mask: Int = -1
    while (reader.hasNext()) {
      // Names not in options yield -1 and are skipped, so extra fields in the payload do not fail
      // parsing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required field fails here with unexpectedNull, while an absent field
        // fails after the loop with missingProperty.
        0 -> globalSessionId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("globalSessionId", "globalSessionId", reader)
        1 -> todoList = arrayListOfTodoInfoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("todoList", "todoList", reader)
        2 -> {
          // The property was present, so its default value must not be used.
          nextLocator = nullableStringAdapter.fromJson(reader)
          // Clears bit 2: -1 and ~4 gives 0xfffffffb.
          mask = mask and (1 shl 2).inv()
        }
        3 -> fmPaymentCancelFlag = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("fmPaymentCancelFlag", "fmPaymentCancelFlag", reader)
        4 -> refreshFlag = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("refreshFlag", "refreshFlag", reader)
      }
    }
    reader.endObject()
    // Equal only when nextLocator was present, so every value is known and the ordinary
    // constructor is used; otherwise bit 2 is still set and the defaults constructor supplies
    // nextLocator.
    return if (mask == 0xfffffffb.toInt()) {
      TodoListGetResponseDto(
        globalSessionId = globalSessionId ?: throw Util.missingProperty("globalSessionId", "globalSessionId", reader),
        todoList = todoList ?: throw Util.missingProperty("todoList", "todoList", reader),
        nextLocator = nextLocator,
        fmPaymentCancelFlag = fmPaymentCancelFlag ?: throw Util.missingProperty("fmPaymentCancelFlag", "fmPaymentCancelFlag", reader),
        refreshFlag = refreshFlag ?: throw Util.missingProperty("refreshFlag", "refreshFlag", reader)
      )
    } else {
      val localConstructorRef = constructorRef
          ?: TodoListGetResponseDto::class.java.getDeclaredConstructor(String::class.java,
          ArrayList::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // The trailing null fills the marker parameter.
      localConstructorRef.newInstance(
        globalSessionId ?: throw Util.missingProperty("globalSessionId", "globalSessionId", reader),
          todoList ?: throw Util.missingProperty("todoList", "todoList", reader),
          nextLocator,
        fmPaymentCancelFlag ?: throw Util.missingProperty("fmPaymentCancelFlag", "fmPaymentCancelFlag", reader),
        refreshFlag ?: throw Util.missingProperty("refreshFlag", "refreshFlag", reader), 
        mask,
        null
      )
    }
  }

  /**
   * Accepts only non-null values; callers that need null output wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TodoListGetResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field name is written each time, including nextLocator when its value is null.
    writer.beginObject()
    writer.name("globalSessionId")
    stringAdapter.toJson(writer, value_.globalSessionId)
    writer.name("todoList")
    arrayListOfTodoInfoAdapter.toJson(writer, value_.todoList)
    writer.name("nextLocator")
    nullableStringAdapter.toJson(writer, value_.nextLocator)
    writer.name("fmPaymentCancelFlag")
    booleanAdapter.toJson(writer, value_.fmPaymentCancelFlag)
    writer.name("refreshFlag")
    booleanAdapter.toJson(writer, value_.refreshFlag)
    writer.endObject()
  }
}
