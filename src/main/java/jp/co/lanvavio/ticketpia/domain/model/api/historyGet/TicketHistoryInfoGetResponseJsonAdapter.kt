/*
 * Converts between TicketHistoryInfoGetResponse and JSON objects with the keys code and result,
 * using Moshi. When reading, each name goes to a String adapter or a nullable
 * TicketHistoryInfoGetResponseDto adapter. The response is then built with its plain constructor,
 * or, when result is absent, with a constructor found by reflection that applies result's default.
 * Writing always emits code and then result.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TicketHistoryInfoGetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TicketHistoryInfoGetResponse>() {
  /**
   * The order of these names matters: selectName returns 0 for code and 1 for result, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableTicketHistoryInfoGetResponseDtoAdapter:
      JsonAdapter<TicketHistoryInfoGetResponseDto?> =
      moshi.adapter(TicketHistoryInfoGetResponseDto::class.java, emptySet(), "result")

  /**
   * Cached after the first reflective lookup; if two threads race, the lookup only runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<TicketHistoryInfoGetResponse>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("TicketHistoryInfoGetResponse").append(')') }

  override fun fromJson(reader: JsonReader): TicketHistoryInfoGetResponse {
    var code: String? = null
    var result: TicketHistoryInfoGetResponseDto? = null
    // Starts with every bit set; clearing bit 1 records that result appeared, even with a null
    // value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        1 -> {
          result = nullableTicketHistoryInfoGetResponseDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"code":"0","result":null}, bit 1 is cleared, mask0 equals 0xfffffffd and the plain
    // constructor runs. Without a result key the mask stays -1.
    if (mask0 == 0xfffffffd.toInt()) {
      return TicketHistoryInfoGetResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        result = result
      )
    }
    val localConstructor: Constructor<TicketHistoryInfoGetResponse> =
        this.constructorRef ?:
        TicketHistoryInfoGetResponse::class.java.getDeclaredConstructor(String::class.java,
        TicketHistoryInfoGetResponseDto::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Bit 1 set in the mask makes this constructor use result's declared default instead of the
    // null passed here.
    return localConstructor.newInstance(
        code ?: throw Util.missingProperty("code", "code", reader),
        result,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TicketHistoryInfoGetResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("result")
    nullableTicketHistoryInfoGetResponseDtoAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
