/*
 * Converts LoginResponseDto to and from JSON with Moshi. Reading walks the object key by key,
 * matches each name against a fixed option list, and hands the value to a shared string or boolean
 * adapter. Unknown keys are skipped. All four fields are required: an explicit JSON null fails at
 * once, while an absent key fails only after the whole object has been read. Writing always emits
 * all four keys in the same order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponseDto>() {
  /**
   * The order of names here fixes the indices 0 to 3 that selectName returns in fromJson, so it
   * must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cryptedMid",
      "cryptedAppToken", "telAuthNstyFlg", "globalSessionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "cryptedMid")

  /**
   * The primitive boolean type is requested so the values read and written are plain true or
   * false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "telAuthNstyFlg")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LoginResponseDto").append(')') }

  /**
   * If a key appears twice, the later value overwrites the earlier one because each branch simply
   * reassigns its local.
   */
  override fun fromJson(reader: JsonReader): LoginResponseDto {
    var cryptedMid: String? = null
    var cryptedAppToken: String? = null
    var telAuthNstyFlg: Boolean? = null
    var globalSessionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cryptedMid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cryptedMid",
            "cryptedMid", reader)
        1 -> cryptedAppToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "cryptedAppToken", "cryptedAppToken", reader)
        2 -> telAuthNstyFlg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "telAuthNstyFlg", "telAuthNstyFlg", reader)
        3 -> globalSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "globalSessionId", "globalSessionId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local at null, and that null is reported here as a
    // missing property, unlike the unexpectedNull raised for an explicit null.
    return LoginResponseDto(
        cryptedMid = cryptedMid ?: throw Util.missingProperty("cryptedMid", "cryptedMid", reader),
        cryptedAppToken = cryptedAppToken ?: throw Util.missingProperty("cryptedAppToken",
            "cryptedAppToken", reader),
        telAuthNstyFlg = telAuthNstyFlg ?: throw Util.missingProperty("telAuthNstyFlg",
            "telAuthNstyFlg", reader),
        globalSessionId = globalSessionId ?: throw Util.missingProperty("globalSessionId",
            "globalSessionId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order, whatever order they had in the JSON that was read.
    writer.beginObject()
    writer.name("cryptedMid")
    stringAdapter.toJson(writer, value_.cryptedMid)
    writer.name("cryptedAppToken")
    stringAdapter.toJson(writer, value_.cryptedAppToken)
    writer.name("telAuthNstyFlg")
    booleanAdapter.toJson(writer, value_.telAuthNstyFlg)
    writer.name("globalSessionId")
    stringAdapter.toJson(writer, value_.globalSessionId)
    writer.endObject()
  }
}
