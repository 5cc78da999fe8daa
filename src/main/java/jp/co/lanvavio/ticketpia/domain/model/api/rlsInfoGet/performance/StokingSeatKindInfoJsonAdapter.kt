/*
 * Converts StokingSeatKindInfo to and from a JSON object with eight keys, using Moshi. Nested
 * ZoneInfo and SaleSeatInfo lists are handled by list adapters obtained from the same Moshi
 * instance. fromJson reads keys in any order and skips unknown ones. It requires stkStkndCd and
 * numsTktLmt, and tracks the six optional keys in a bit mask. When every optional key was seen it
 * calls the primary constructor; otherwise it calls the cached default-argument constructor, so
 * absent keys take their declared defaults. toJson always emits all eight keys in declaration
 * order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StokingSeatKindInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<StokingSeatKindInfo>() {
    /**
     * The index in this list is what selectName returns, from 0 for stkStkndCd to 7 for
     * saleSeatList, and it must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stkStkndCd", "saleStatusType",
            "saleStatusNm", "numsTktLmt", "seatType", "tenbaiLmtPtnTyp", "zoneList", "saleSeatList")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "stkStkndCd")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "saleStatusType")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "numsTktLmt")
    private val nullableListOfZoneInfoAdapter: JsonAdapter<List<ZoneInfo>?> =
            moshi.adapter<List<ZoneInfo>?>(Types.newParameterizedType(List::class.java,
            ZoneInfo::class.java), emptySet(), "zoneList")
    private val nullableListOfSaleSeatInfoAdapter: JsonAdapter<List<SaleSeatInfo>?> =
            moshi.adapter<List<SaleSeatInfo>?>(Types.newParameterizedType(List::class.java,
            SaleSeatInfo::class.java), emptySet(), "saleSeatList")

    /**
     * The capacity 41 is exactly the length of "GeneratedJsonAdapter(StokingSeatKindInfo)": 21 +
     * 19 + 1.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("StokingSeatKindInfo").append(')')
        }

    /**
     * A JSON null for stkStkndCd or numsTktLmt throws immediately, and an absent one throws after
     * endObject. Each optional key, when present, clears the mask bit equal to its constructor
     * position: saleStatusType 1, saleStatusNm 2, seatType 4, tenbaiLmtPtnTyp 5, zoneList 6,
     * saleSeatList 7. Bits 0 and 3 belong to the required parameters and stay set.
     */
    override fun fromJson(reader: JsonReader): StokingSeatKindInfo {
        var stkStkndCd: String? = null
        var saleStatusType: String? = null
        var saleStatusNm: String? = null
        var numsTktLmt: Int? = null
        var seatType: String? = null
        var tenbaiLmtPtnTyp: String? = null
        var zoneList: List<ZoneInfo>? = null
        var saleSeatList: List<SaleSeatInfo>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stkStkndCd = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("stkStkndCd", "stkStkndCd", reader)
                1 -> {
                    saleStatusType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000002.inv()
                }
                2 -> {
                    saleStatusNm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000004.inv()
                }
                3 -> numsTktLmt = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("numsTktLmt", "numsTktLmt", reader)
                4 -> {
                    seatType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000010.inv()
                }
                5 -> {
                    tenbaiLmtPtnTyp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000020.inv()
                }
                6 -> {
                    zoneList = nullableListOfZoneInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000040.inv()
                }
                7 -> {
                    saleSeatList = nullableListOfSaleSeatInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000080.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff09 is -1 with 0xF6 cleared (0x02+0x04+0x10+0x20+0x40+0x80), so the direct call
        // happens only when all six optional keys appeared. Example: an object lacking zoneList
        // leaves 0xffffff49, so the default-argument constructor runs and zoneList gets its
        // default.
        return if (mask0 == 0xffffff09.toInt()) {
            StokingSeatKindInfo(
                    stkStkndCd = stkStkndCd ?: throw Util.missingProperty("stkStkndCd",
                            "stkStkndCd", reader),
                    saleStatusType = saleStatusType,
                    saleStatusNm = saleStatusNm,
                    numsTktLmt = numsTktLmt ?: throw Util.missingProperty("numsTktLmt",
                            "numsTktLmt", reader),
                    seatType = seatType,
                    tenbaiLmtPtnTyp = tenbaiLmtPtnTyp,
                    zoneList = zoneList,
                    saleSeatList = saleSeatList
            )
        } else {
            // The looked-up signature is the eight property types, then the Int mask, then the
            // marker, which is the shape Kotlin gives a constructor with default arguments. The
            // marker argument is passed as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StokingSeatKindInfo> = this.constructorRef ?:
                    StokingSeatKindInfo::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, List::class.java,
                            List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            localConstructor.newInstance(
                    stkStkndCd ?: throw Util.missingProperty("stkStkndCd", "stkStkndCd", reader),
                    saleStatusType,
                    saleStatusNm,
                    numsTktLmt ?: throw Util.missingProperty("numsTktLmt", "numsTktLmt", reader),
                    seatType,
                    tenbaiLmtPtnTyp,
                    zoneList,
                    saleSeatList,
                    mask0,
                    null
            )
        }
    }

    /**
     * Keys are written in a fixed order regardless of the order they were read. The nullable
     * adapters write null for absent values, and whether those keys then appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: StokingSeatKindInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stkStkndCd")
        stringAdapter.toJson(writer, value_.stkStkndCd)
        writer.name("saleStatusType")
        nullableStringAdapter.toJson(writer, value_.saleStatusType)
        writer.name("saleStatusNm")
        nullableStringAdapter.toJson(writer, value_.saleStatusNm)
        writer.name("numsTktLmt")
        intAdapter.toJson(writer, value_.numsTktLmt)
        writer.name("seatType")
        nullableStringAdapter.toJson(writer, value_.seatType)
        writer.name("tenbaiLmtPtnTyp")
        nullableStringAdapter.toJson(writer, value_.tenbaiLmtPtnTyp)
        writer.name("zoneList")
        nullableListOfZoneInfoAdapter.toJson(writer, value_.zoneList)
        writer.name("saleSeatList")
        nullableListOfSaleSeatInfoAdapter.toJson(writer, value_.saleSeatList)
        writer.endObject()
    }

    /**
     * Filled lazily by the first fromJson call that needs the default-argument constructor, then
     * reused. Concurrent callers may each look it up, and either result may be kept.
     */
    @Volatile
    private var constructorRef: Constructor<StokingSeatKindInfo>? = null
}
