/*
 * Converts DeliveryMethodInfo to and from a JSON object with the keys dispNm, chargeNm and cmt,
 * using Moshi. fromJson reads the keys in any order into locals and skips unknown ones. A bit mask
 * records which optional keys appeared. If both appeared, the primary constructor is called.
 * Otherwise the Kotlin default-argument constructor is used, looked up once by reflection and
 * cached in constructorRef, so that absent keys take their declared defaults. toJson writes all
 * three keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.additional

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryMethodInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DeliveryMethodInfo>() {
    /**
     * Position in this list is the index selectName returns, so 0, 1 and 2 must stay aligned with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dispNm", "chargeNm", "cmt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "dispNm")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "chargeNm")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "cmt")

    /**
     * The capacity 40 is exactly the length of "GeneratedJsonAdapter(DeliveryMethodInfo)": 21 + 18
     * + 1.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("DeliveryMethodInfo").append(')')
        }

    /**
     * A JSON null for dispNm throws at once, while a missing dispNm throws only after the whole
     * object has been read. mask0 starts with every bit set. Bit 1 (chargeNm) and bit 2 (cmt) are
     * cleared whenever their key is present, even with a null value, so an explicit null is passed
     * through instead of being replaced by a default.
     */
    override fun fromJson(reader: JsonReader): DeliveryMethodInfo {
        var dispNm: String? = null
        var chargeNm: String? = null
        var cmt: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dispNm = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("dispNm", "dispNm", reader)
                1 -> {
                    chargeNm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000002.inv()
                }
                2 -> {
                    cmt = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared. Example: an object with only dispNm and
        // chargeNm leaves 0xfffffffd, so the default constructor runs and bit 2 makes cmt take its
        // default.
        return if (mask0 == 0xfffffff9.toInt()) {
            DeliveryMethodInfo(
                    dispNm = dispNm ?: throw Util.missingProperty("dispNm", "dispNm", reader),
                    chargeNm = chargeNm,
                    cmt = cmt
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DeliveryMethodInfo> = this.constructorRef ?:
                    DeliveryMethodInfo::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            localConstructor.newInstance(
                    dispNm ?: throw Util.missingProperty("dispNm", "dispNm", reader),
                    chargeNm,
                    cmt,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryMethodInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dispNm")
        stringAdapter.toJson(writer, value_.dispNm)
        writer.name("chargeNm")
        nullableStringAdapter.toJson(writer, value_.chargeNm)
        writer.name("cmt")
        nullableListOfStringAdapter.toJson(writer, value_.cmt)
        writer.endObject()
    }

    /**
     * Filled on first need. Concurrent callers may each look the constructor up, and either result
     * may be kept.
     */
    @Volatile
    private var constructorRef: Constructor<DeliveryMethodInfo>? = null
}
