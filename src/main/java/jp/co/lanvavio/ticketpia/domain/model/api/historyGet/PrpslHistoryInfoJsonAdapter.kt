/*
 * Converts PrpslHistoryInfo to and from a JSON object of eight string properties with Moshi.
 * fromJson matches each key against options and reads its value through one of two String
 * adapters. It also tracks in mask1 which nullable properties appeared. If all of them appeared it
 * calls the primary constructor; otherwise it calls a reflectively found defaults constructor,
 * cached in constructorRef. toJson writes the same eight names in the same order. lotRlsNm,
 * lotStatus, prpslAcptDtDisp and acptNtcNo must be present and non-null, or reading throws.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PrpslHistoryInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrpslHistoryInfo>() {
    /**
     * The position of each name is the number selectName returns in fromJson, so reordering this
     * list requires changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lotRlsNm", "lotStatus",
        "lotStatusMsg", "prpslAcptDtDisp", "prpslchngCnclAcptEddtDisp", "lotRsltEmlDldtDisp",
        "acptNtcNo", "dealSeqEnCd")

    /**
     * Used for the four required properties; callers check its result and throw unexpectedNull
     * when it yields null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "lotRlsNm")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "lotStatusMsg")

    /**
     * Filled by the first fromJson call that needs defaults and reused afterwards; Volatile makes
     * a stored constructor visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PrpslHistoryInfo>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PrpslHistoryInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): PrpslHistoryInfo {
        var lotRlsNm: String? = null
        var lotStatus: String? = null
        var lotStatusMsg: String? = null
        var prpslAcptDtDisp: String? = null
        var prpslchngCnclAcptEddtDisp: String? = null
        var lotRsltEmlDldtDisp: String? = null
        var acptNtcNo: String? = null
        var dealSeqEnCd: String? = null
        // Starts with every bit set; bit n is cleared only when the nullable property at
        // constructor position n (2, 4, 5 or 7) is read.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null fails here, while a missing key fails only
                    // after endObject.
                    lotRlsNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotRlsNm",
                        "lotRlsNm", reader)
                }
                1 -> {
                    lotStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotStatus",
                        "lotStatus", reader)
                }
                2 -> {
                    lotStatusMsg = nullableStringAdapter.fromJson(reader)
                    // Clearing the bit marks the property as supplied even when its value is null,
                    // so an explicit null is passed on rather than left to a default.
                    mask1 = mask1 and 0x0000_0004.inv()
                }
                3 -> {
                    prpslAcptDtDisp = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("prpslAcptDtDisp", "prpslAcptDtDisp", reader)
                }
                4 -> {
                    prpslchngCnclAcptEddtDisp = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_0010.inv()
                }
                5 -> {
                    lotRsltEmlDldtDisp = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_0020.inv()
                }
                6 -> {
                    acptNtcNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acptNtcNo",
                        "acptNtcNo", reader)
                }
                7 -> {
                    dealSeqEnCd = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_0080.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff4b is -1 with bits 0x4, 0x10, 0x20 and 0x80 cleared, meaning all four nullable
        // keys were seen. For example, if only lotStatusMsg appeared, mask1 is 0xfffffffb and the
        // else branch runs.
        if (mask1 == 0xffff_ff4b.toInt()) {
            // All parameters with default values are present, so the primary constructor is used.
            return PrpslHistoryInfo(
                lotRlsNm = lotRlsNm ?: throw Util.missingProperty("lotRlsNm", "lotRlsNm", reader),
                lotStatus = lotStatus ?: throw Util.missingProperty("lotStatus", "lotStatus", reader),
                lotStatusMsg = lotStatusMsg,
                prpslAcptDtDisp = prpslAcptDtDisp ?: throw Util.missingProperty("prpslAcptDtDisp",
                    "prpslAcptDtDisp", reader),
                prpslchngCnclAcptEddtDisp = prpslchngCnclAcptEddtDisp,
                lotRsltEmlDldtDisp = lotRsltEmlDldtDisp,
                acptNtcNo = acptNtcNo ?: throw Util.missingProperty("acptNtcNo", "acptNtcNo", reader),
                dealSeqEnCd = dealSeqEnCd
            )
        } else {
            // The mask passed as argument 8 tells this constructor which parameters still have
            // their bit set and so take defaults; the trailing null fills the marker slot.
            @Suppress("UNCHECKED_CAST")
            // Reflectively fetch the defaults-applying constructor and cache it.
            val localConstructor = this.constructorRef ?: PrpslHistoryInfo::class.java.getDeclaredConstructor(
                String::class.java, // 0 lotRlsNm
                String::class.java, // 1 lotStatus
                String::class.java, // 2 lotStatusMsg
                String::class.java, // 3 prpslAcptDtDisp
                String::class.java, // 4 prpslchngCnclAcptEddtDisp
                String::class.java, // 5 lotRsltEmlDldtDisp
                String::class.java, // 6 acptNtcNo
                String::class.java, // 7 dealSeqEnCd
                Int::class.javaPrimitiveType, // 8 mask1
                Util.DEFAULT_CONSTRUCTOR_MARKER // 9 DefaultConstructorMarker
            ).also { this.constructorRef = it }

            return localConstructor.newInstance(
                lotRlsNm ?: throw Util.missingProperty("lotRlsNm", "lotRlsNm", reader),
                lotStatus ?: throw Util.missingProperty("lotStatus", "lotStatus", reader),
                lotStatusMsg,
                prpslAcptDtDisp ?: throw Util.missingProperty("prpslAcptDtDisp", "prpslAcptDtDisp",
                    reader),
                prpslchngCnclAcptEddtDisp,
                lotRsltEmlDldtDisp,
                acptNtcNo ?: throw Util.missingProperty("acptNtcNo", "acptNtcNo", reader),
                dealSeqEnCd,
                mask1,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; the eight names are written in the same
     * order as options, nullable ones included.
     */
    override fun toJson(writer: JsonWriter, value_: PrpslHistoryInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("lotRlsNm")
        stringAdapter.toJson(writer, value_.lotRlsNm)
        writer.name("lotStatus")
        stringAdapter.toJson(writer, value_.lotStatus)
        writer.name("lotStatusMsg")
        nullableStringAdapter.toJson(writer, value_.lotStatusMsg)
        writer.name("prpslAcptDtDisp")
        stringAdapter.toJson(writer, value_.prpslAcptDtDisp)
        writer.name("prpslchngCnclAcptEddtDisp")
        nullableStringAdapter.toJson(writer, value_.prpslchngCnclAcptEddtDisp)
        writer.name("lotRsltEmlDldtDisp")
        nullableStringAdapter.toJson(writer, value_.lotRsltEmlDldtDisp)
        writer.name("acptNtcNo")
        stringAdapter.toJson(writer, value_.acptNtcNo)
        writer.name("dealSeqEnCd")
        nullableStringAdapter.toJson(writer, value_.dealSeqEnCd)
        writer.endObject()
    }
}
