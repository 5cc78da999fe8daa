/*
 * Converts SiteLoginRequestDto to and from JSON with two nullable fields, globalSessionId and
 * globalSessionUpdateFlag. fromJson gathers both fields and records in a mask whether the flag key
 * appeared. If it did, the data class constructor is called directly. Otherwise a cached
 * reflective constructor receives the mask, so the flag takes its declared default. toJson writes
 * both keys in fixed order, with null values handled according to the writer's settings.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SiteLoginRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SiteLoginRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId",
      "globalSessionUpdateFlag")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "globalSessionId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "globalSessionUpdateFlag")

  @Volatile
  private var constructorRef: Constructor<SiteLoginRequestDto>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SiteLoginRequestDto").append(')') }

  override fun fromJson(reader: JsonReader): SiteLoginRequestDto {
    var globalSessionId: String? = null
    var globalSessionUpdateFlag: Boolean? = null
    // -1 sets every bit. Bit 1 stands for the flag and is cleared once its key is read, even when
    // its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> globalSessionId = nullableStringAdapter.fromJson(reader)
        1 -> {
          globalSessionUpdateFlag = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"globalSessionId":"x","globalSessionUpdateFlag":true}, mask0 becomes 0xfffffffd and
    // this branch runs. For {"globalSessionId":"x"}, mask0 stays -1 and the reflective path
    // applies the default.
    if (mask0 == 0xfffffffd.toInt()) {
      return SiteLoginRequestDto(
          globalSessionId = globalSessionId,
          globalSessionUpdateFlag = globalSessionUpdateFlag
      )
    }

    val localConstructor: Constructor<SiteLoginRequestDto>? = constructorRef
    val constructor: Constructor<SiteLoginRequestDto> = if (localConstructor == null) {
      // The extra int and marker parameters select the constructor variant that reads a
      // default-value mask. The lookup is cached, and concurrent first calls may each store an
      // equivalent constructor.
      val tempConstructor = SiteLoginRequestDto::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = tempConstructor
      tempConstructor
    } else localConstructor
    return constructor.newInstance(
        globalSessionId,
        globalSessionUpdateFlag,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SiteLoginRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("globalSessionId")
    nullableStringAdapter.toJson(writer, value_.globalSessionId)
    writer.name("globalSessionUpdateFlag")
    nullableBooleanAdapter.toJson(writer, value_.globalSessionUpdateFlag)
    writer.endObject()
  }
}
