/*
 * Converts DeviceTokenRegisterRequestDto to and from a JSON object with Moshi, and all five of its
 * fields are required. fromJson reads names in any order and stores each matched value in a
 * nullable local. It skips unknown names, and only after the closing brace does it check that all
 * five were seen. toJson writes the fields in one fixed order: apiKey, osTyp, deviceToken,
 * deviceName, osVer. One String adapter serves the four string fields, and an Int adapter serves
 * osTyp.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.deviceTokenRegister

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceTokenRegisterRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceTokenRegisterRequestDto>() {
  /**
   * selectName returns a name's position in this list, so the when branches 0 to 4 in fromJson
   * must keep this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "osTyp", "deviceToken",
      "deviceName", "osVer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "apiKey")

  /**
   * Moshi's Int adapter reads osTyp with nextInt, so a fractional or out-of-range number throws
   * while reading.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "osTyp")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("DeviceTokenRegisterRequestDto").append(')') }

  public override fun fromJson(reader: JsonReader): DeviceTokenRegisterRequestDto {
    var apiKey: String? = null
    var osTyp: Int? = null
    var deviceToken: String? = null
    var deviceName: String? = null
    var osVer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for any field throws unexpectedNull right away. If a name appears
        // twice, the later value overwrites the earlier one.
        0 -> apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey", "apiKey",
            reader)
        1 -> osTyp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osTyp", "osTyp",
            reader)
        2 -> deviceToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
        3 -> deviceName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceName", "deviceName", reader)
        4 -> osVer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVer", "osVer",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with apiKey, osTyp 1, deviceToken and deviceName but no osVer gets
    // here with osVer still null, and throws missingProperty for osVer.
    return DeviceTokenRegisterRequestDto(
        apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
        osTyp = osTyp ?: throw Util.missingProperty("osTyp", "osTyp", reader),
        deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken",
            reader),
        deviceName = deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader),
        osVer = osVer ?: throw Util.missingProperty("osVer", "osVer", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeviceTokenRegisterRequestDto?): Unit {
    // A null DTO is rejected, so writing a nullable value needs the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiKey")
    stringAdapter.toJson(writer, value_.apiKey)
    writer.name("osTyp")
    intAdapter.toJson(writer, value_.osTyp)
    writer.name("deviceToken")
    stringAdapter.toJson(writer, value_.deviceToken)
    writer.name("deviceName")
    stringAdapter.toJson(writer, value_.deviceName)
    writer.name("osVer")
    stringAdapter.toJson(writer, value_.osVer)
    writer.endObject()
  }
}
