/*
 * Converts LotHistoryInfoGetResponse to and from JSON objects with the keys "code" and "result",
 * passing each value to an adapter taken from the supplied Moshi. fromJson records in a bit mask
 * whether "result" appeared, then picks a constructor based on that mask. toJson writes both names
 * in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LotHistoryInfoGetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LotHistoryInfoGetResponse>() {
  /**
   * selectName returns 0 for "code" and 1 for "result", matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableLotHistoryInfoGetResponseDtoAdapter:
      JsonAdapter<LotHistoryInfoGetResponseDto?> = moshi.adapter(LotHistoryInfoGetResponseDto::class.java,
      emptySet(), "result")

  /**
   * The constructor is looked up on first use of the default-filling path and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<LotHistoryInfoGetResponse>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("LotHistoryInfoGetResponse").append(')') }

  override fun fromJson(reader: JsonReader): LotHistoryInfoGetResponse {
    var code: String? = null
    var result: LotHistoryInfoGetResponseDto? = null
    // Every bit starts set, and bit 1 is cleared once "result" is read, so a bit still set marks a
    // parameter to take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A "code" that is present but null fails here, and an absent one fails after the loop.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          result = nullableLotHistoryInfoGetResponseDtoAdapter.fromJson(reader)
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
    // This holds only when "result" was read: for example, {"code":"0","result":null} gives
    // 0xfffffffd and uses the plain constructor with an explicit null.
    if (mask0 == 0xfffffffd.toInt()) {
      return LotHistoryInfoGetResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        result = result
      )
    }
    // For example, {"code":"0"} leaves mask0 at -1, so the mask-taking constructor lets the class
    // supply its own value for result.
    val localConstructor: Constructor<LotHistoryInfoGetResponse> = this.constructorRef ?:
        LotHistoryInfoGetResponse::class.java.getDeclaredConstructor(String::class.java,
            LotHistoryInfoGetResponseDto::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        code ?: throw Util.missingProperty("code", "code", reader),
        result,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LotHistoryInfoGetResponse?) {
    if (value_ == null) {
      // A null value is rejected rather than written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("result")
    // result may be null, and the nullable adapter handles that case.
    nullableLotHistoryInfoGetResponseDtoAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
