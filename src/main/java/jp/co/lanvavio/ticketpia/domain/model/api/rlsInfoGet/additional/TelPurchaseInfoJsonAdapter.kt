/*
 * Converts TelPurchaseInfo to and from JSON objects through Moshi. fromJson matches each key
 * against options and reads the two required fields with the non-null string adapter. It reads the
 * start date-time with the nullable adapter and records in a bitmask whether that key appeared. It
 * then builds the object either directly or through a cached reflective constructor, so an absent
 * key takes the class default. toJson writes all three keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.additional

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TelPurchaseInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TelPurchaseInfo>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is telDispNm, 1 is telNumber
     * and 2 is telRlsStDateTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("telDispNm", "telNumber",
            "telRlsStDateTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "telDispNm")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "telRlsStDateTime")

    /**
     * The constructor is cached after the first lookup; concurrent first calls may each look it
     * up, but they all store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TelPurchaseInfo>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TelPurchaseInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): TelPurchaseInfo {
        var telDispNm: String? = null
        var telNumber: String? = null
        var telRlsStDateTime: String? = null
        // With every bit set, every parameter that has a default still takes it; bit 2 (value 4)
        // stands for telRlsStDateTime.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    telDispNm = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, while an absent key
                    // fails later, when the object is built after the loop.
                    if (telDispNm == null) {
                        throw Util.unexpectedNull("telDispNm", "telDispNm", reader)
                    }
                }
                1 -> {
                    telNumber = stringAdapter.fromJson(reader)
                    if (telNumber == null) {
                        throw Util.unexpectedNull("telNumber", "telNumber", reader)
                    }
                }
                // Bit 2 is cleared even when the value is null, which records that the key was
                // present, so an explicit null is kept rather than replaced by the default.
                2 -> {
                    telRlsStDateTime = nullableStringAdapter.fromJson(reader)
                    // Null is a valid value.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The primary constructor can be called directly only when telRlsStDateTime was present in
        // the JSON.
        if (mask0 == 0xfffffffb.toInt()) {
            return TelPurchaseInfo(
                    telDispNm = telDispNm ?: throw Util.missingProperty("telDispNm", "telDispNm",
                            reader),
                    telNumber = telNumber ?: throw Util.missingProperty("telNumber", "telNumber",
                            reader),
                    telRlsStDateTime = telRlsStDateTime
            )
        } else {
            // For example, {"telDispNm":"A","telNumber":"B"} leaves mask0 at -1, so the Kotlin
            // default-arguments constructor is called with that mask and sets telRlsStDateTime to
            // its default null; the trailing null fills the marker parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TelPurchaseInfo> = this.constructorRef ?:
            TelPurchaseInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    telDispNm ?: throw Util.missingProperty("telDispNm", "telDispNm", reader),
                    telNumber ?: throw Util.missingProperty("telNumber", "telNumber", reader),
                    telRlsStDateTime,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TelPurchaseInfo?) {
        // A null top-level value is rejected here; writing one needs the adapter wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("telDispNm")
        stringAdapter.toJson(writer, value.telDispNm)
        writer.name("telNumber")
        stringAdapter.toJson(writer, value.telNumber)
        // This key is always written, as JSON null when unset, so the output never depends on the
        // default.
        writer.name("telRlsStDateTime")
        nullableStringAdapter.toJson(writer, value.telRlsStDateTime)
        writer.endObject()
    }
}
