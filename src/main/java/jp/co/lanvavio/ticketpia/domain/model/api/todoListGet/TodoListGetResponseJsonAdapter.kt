package jp.co.lanvavio.ticketpia.domain.model.api.todoListGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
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
public class TodoListGetResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TodoListGetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * A JSON null for result is stored as null rather than rejected.
   */
  private val nullableTodoListGetResponseDtoAdapter: JsonAdapter<TodoListGetResponseDto?> =
      moshi.adapter(TodoListGetResponseDto::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<TodoListGetResponse>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TodoListGetResponse").append(')') }

  override fun fromJson(reader: JsonReader): TodoListGetResponse {
    reader.beginObject()
    var code: String? = null
    var result: TodoListGetResponseDto? = null
    // Starts with all bits set; only bit 1, for result, is ever cleared.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // code is required: a JSON null throws unexpectedNull here, and an absent code throws
        // missingProperty after the loop.
        0 -> code = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> {
          // The property was present, so its default value must not be used.
          result = nullableTodoListGetResponseDtoAdapter.fromJson(reader)
          // -1 and ~2 gives 0xfffffffd.
          mask = mask and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    // Equal only when result was present; an absent result leaves bit 1 set and routes
    // construction through the defaults constructor so the class default applies.
    return if (mask == 0xfffffffd.toInt()) {
      TodoListGetResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        result = result
      )
    } else {
      // Looked up by reflection on first use and kept in constructorRef; the signature is the two
      // properties, the int mask and the marker type.
      val localConstructorRef = constructorRef
          ?: TodoListGetResponse::class.java.getDeclaredConstructor(String::class.java,
          TodoListGetResponseDto::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      localConstructorRef.newInstance(
        code ?: throw Util.missingProperty("code", "code", reader),
        result,
        mask,
        null
      )
    }
  }

  /**
   * Throws for a null value; wrap this adapter with nullSafe() to write nulls.
   */
  override fun toJson(writer: JsonWriter, value_: TodoListGetResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("result")
    nullableTodoListGetResponseDtoAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
