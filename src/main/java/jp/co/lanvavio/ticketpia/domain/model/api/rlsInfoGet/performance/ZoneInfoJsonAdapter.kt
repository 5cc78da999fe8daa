/*
 * Converts ZoneInfo to and from a JSON object with the keys zoneCd, zoneNm, saleStatusType and
 * saleStatusNm. fromJson reads the keys in any order into locals and records in a bit mask which
 * optional keys appeared. It then builds the object through the plain constructor, or, if an
 * optional key was absent, through the Kotlin default-argument constructor, which it finds by
 * reflection and caches. toJson writes all four keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZoneInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ZoneInfo>() {
    /**
     * selectName returns an index into this list, so its order must match the 0 to 3 branches in
     * fromJson, and an unknown key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("zoneCd", "zoneNm", "saleStatusType",
        "saleStatusNm")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "zoneCd")

    @Volatile
    private var constructorRef: Constructor<ZoneInfo>? = null

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "saleStatusType")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ZoneInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ZoneInfo {
        var zoneCd: String? = null
        var zoneNm: String? = null
        var saleStatusType: String? = null
        var saleStatusNm: String? = null
        // Bits 2 and 3 stay set while saleStatusType and saleStatusNm are absent, and a set bit
        // tells the default constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    zoneCd = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here at once, while a
                    // missing key fails only after the loop.
                    if (zoneCd == null) {
                        throw Util.unexpectedNull("zoneCd", "zoneCd", reader)
                    }
                }
                1 -> {
                    zoneNm = stringAdapter.fromJson(reader)
                    if (zoneNm == null) {
                        throw Util.unexpectedNull("zoneNm", "zoneNm", reader)
                    }
                }
                2 -> {
                    saleStatusType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    saleStatusNm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared, so both optional keys were present; with
        // only saleStatusType present, mask0 is 0xfffffffb and saleStatusNm takes its default.
        if (mask0 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ZoneInfo(
                zoneCd = zoneCd ?: throw Util.missingProperty("zoneCd", "zoneCd", reader),
                zoneNm = zoneNm ?: throw Util.missingProperty("zoneNm", "zoneNm", reader),
                saleStatusType = saleStatusType,
                saleStatusNm = saleStatusNm
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ZoneInfo> =
                this.constructorRef ?: ZoneInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The final two arguments are the mask and a null for the marker parameter.
            return localConstructor.newInstance(
                zoneCd ?: throw Util.missingProperty("zoneCd", "zoneCd", reader),
                zoneNm ?: throw Util.missingProperty("zoneNm", "zoneNm", reader),
                saleStatusType,
                saleStatusNm,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ZoneInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zoneCd")
        stringAdapter.toJson(writer, value_.zoneCd)
        writer.name("zoneNm")
        stringAdapter.toJson(writer, value_.zoneNm)
        writer.name("saleStatusType")
        // A null optional value still goes through the nullable adapter rather than skipping the
        // key.
        nullableStringAdapter.toJson(writer, value_.saleStatusType)
        writer.name("saleStatusNm")
        nullableStringAdapter.toJson(writer, value_.saleStatusNm)
        writer.endObject()
    }
}
