/*
 * Reads and writes the outer member-lookup envelope, which holds a required string code and an
 * optional result object. Conversion of result is delegated to whatever adapter Moshi supplies for
 * MemberGetResponseDto. Unknown keys are skipped, and keys may arrive in any order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.memberGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MemberGetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MemberGetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableMemberGetResponseDtoAdapter: JsonAdapter<MemberGetResponseDto?> =
      moshi.adapter(MemberGetResponseDto::class.java, emptySet(), "result")

  override fun toString(): String = "GeneratedJsonAdapter(MemberGetResponse)"

  override fun fromJson(reader: JsonReader): MemberGetResponse {
    var code: String? = null
    var result: MemberGetResponseDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A null from the adapter fails here at once. An absent code fails only after the
            // whole object has been read, at the constructor call.
            code = stringAdapter.fromJson(reader)
            if (code == null) {
              throw Util.unexpectedNull("code", "code", reader)
            }
        }
        // There is no null check here: a JSON null and a missing key both leave result as null.
        1 -> result = nullableMemberGetResponseDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MemberGetResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        result = result
    )
  }

  override fun toJson(writer: JsonWriter, value_: MemberGetResponse?) {
    // Only a null top-level value is rejected; a null result is handed to the nested adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("result")
    nullableMemberGetResponseDtoAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
