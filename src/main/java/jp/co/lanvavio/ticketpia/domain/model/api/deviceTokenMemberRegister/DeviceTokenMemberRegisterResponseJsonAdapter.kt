/*
 * Reads and writes the JSON form of DeviceTokenMemberRegisterResponse with Moshi, as an object
 * with one required string field, "code". fromJson walks the object's names, keeps "code" and
 * skips any other name, then builds the response. toJson writes back that single field. Both
 * methods share one String adapter, taken from the Moshi instance when the adapter is built.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.deviceTokenMemberRegister

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceTokenMemberRegisterResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceTokenMemberRegisterResponse>() {
  /**
   * selectName returns 0 for "code" and -1 for any name not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("DeviceTokenMemberRegisterResponse").append(')') }

  public override fun fromJson(reader: JsonReader): DeviceTokenMemberRegisterResponse {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for code throws here at once, while a missing key only fails once
        // the object has been read.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"code":"x","extra":1} yields code "x", but {} throws missingProperty for code.
    return DeviceTokenMemberRegisterResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeviceTokenMemberRegisterResponse?):
      Unit {
    // Only non-null values are written here, so callers that hold a null must go through
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
