/*
 * Converts the request DTO to and from JSON with Moshi. fromJson walks the object once and stores
 * each recognised value in a local nullable variable. A bit mask records whether the one defaulted
 * parameter was seen. After the object closes, required fields are checked and the instance is
 * built either through the normal constructor or through the reflective defaults constructor.
 * toJson writes the five fields back in a fixed order, using sub-adapters obtained once from the
 * Moshi instance and reused on every call.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.deviceTokenMemberRegister

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceTokenMemberRegisterRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceTokenMemberRegisterRequestDto>() {
    /**
     * selectName returns a name's index in this list, so this order must match the 0..4 branches
     * in fromJson; names not listed yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId", "osTyp", "deviceToken", "deviceName",
            "osVer")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "globalSessionId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "osTyp")

    /**
     * One non-null String adapter is shared by deviceToken, deviceName and osVer.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "deviceToken")

    @Volatile
    private var constructorRef: Constructor<DeviceTokenMemberRegisterRequestDto>? = null

    override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(").append("DeviceTokenMemberRegisterRequestDto").append(')') }

    override fun fromJson(reader: JsonReader): DeviceTokenMemberRegisterRequestDto {
        var globalSessionId: String? = null
        var osTyp: Int? = null
        var deviceToken: String? = null
        var deviceName: String? = null
        var osVer: String? = null
        // Bit 0 stands for globalSessionId, the only parameter with a default; set means absent,
        // so the constructor should supply the default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    globalSessionId = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, so an explicit null is passed
                    // through instead of the default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // A required field given as JSON null fails here at once, while a key that
                    // never appears is reported after endObject by missingProperty.
                    osTyp = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("osTyp", "osTyp", reader)
                }
                2 -> {
                    deviceToken = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deviceToken", "deviceToken", reader)
                }
                3 -> {
                    deviceName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deviceName", "deviceName", reader)
                }
                4 -> {
                    osVer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVer",
                            "osVer", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with globalSessionId present the mask is -2 (0xfffffffe) and the plain
        // constructor is called; without it the mask stays -1 and the defaults constructor
        // supplies null.
        if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DeviceTokenMemberRegisterRequestDto(
                globalSessionId = globalSessionId,
                osTyp = osTyp ?: throw Util.missingProperty("osTyp", "osTyp", reader),
                deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken",
                        "deviceToken", reader),
                deviceName = deviceName ?: throw Util.missingProperty("deviceName", "deviceName",
                        reader),
                osVer = osVer ?: throw Util.missingProperty("osVer", "osVer", reader)
            )
        }

        // Reflectively invoke the synthetic defaults constructor.
        val localConstructor: Constructor<DeviceTokenMemberRegisterRequestDto> =
                constructorRef ?:
                DeviceTokenMemberRegisterRequestDto::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Concurrent first calls may each perform the lookup; they find the same
                // constructor, so whichever write lands last is kept.
                constructorRef = it }
        // The mask tells the defaults constructor which parameters to replace with defaults;
        // required fields are still checked for presence before the call.
        return localConstructor.newInstance(
            globalSessionId, osTyp ?: throw Util.missingProperty("osTyp", "osTyp", reader),
            deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken",
                    reader), deviceName ?: throw Util.missingProperty("deviceName", "deviceName",
                reader), osVer ?: throw Util.missingProperty("osVer", "osVer", reader),
            mask, /* DefaultConstructorMarker */null)
    }

    override fun toJson(writer: JsonWriter, value_: DeviceTokenMemberRegisterRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is handed to the writer under its name, including a null globalSessionId,
        // using the same keys fromJson accepts.
        writer.beginObject()
        writer.name("globalSessionId")
        nullableStringAdapter.toJson(writer, value_.globalSessionId)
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
