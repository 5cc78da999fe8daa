/*
 * Converts between JSON objects and TicketHistoryInfo with Moshi. fromJson matches each name
 * against the options table, reads the value with one of four shared delegate adapters into a
 * local, and records in an int bitmask which nullable properties appeared. After the object closes
 * it builds the result with the primary constructor or, if any nullable property was absent, with
 * Kotlin's synthetic defaults constructor found by reflection and cached in constructorRef, the
 * only state shared between calls. toJson writes all eighteen properties in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TicketHistoryInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketHistoryInfo>() {
    /**
     * selectName returns the index of a name in this list, so the order here must match the when
     * branches in fromJson and the bit positions in mask0; moving a name changes which branch and
     * which bit it selects.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventTitle",
            "dealStatus", "dealStatusDisp", "trmvldFlg", "perfDaDisp", "venueNm", "venueCd",
            "venuePageFlg", "dealSeqEnCd", "paymentNumber", "tktExchngNo", "stlPlaceDisp",
            "ptktPlaceDisp", "payTlamtDisp", "stlmntTrmvldDtDisp", "resaleActEntryType",
            "resaleActDateDisp", "stkndInfoList")

    /**
     * One adapter serves every non-null String property; the trailing name is only the first
     * property using it, passed for Moshi's lookup error message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "eventTitle")

    /**
     * The primitive boolean type is used, so a JSON null yields null from this adapter and
     * fromJson turns that into an unexpectedNull error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "trmvldFlg")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "venueNm")

    /**
     * Built from a parameterized List<HistoryStkndInfo> type so Moshi picks an element adapter for
     * HistoryStkndInfo rather than reading raw maps.
     */
    private val listOfHistoryStkndInfoAdapter: JsonAdapter<List<HistoryStkndInfo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HistoryStkndInfo::class.java),
            emptySet(), "stkndInfoList")

    // Synthetic defaults constructor, looked up once when an optional property is absent.
    @Volatile
    private var constructorRef: Constructor<TicketHistoryInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TicketHistoryInfo)"

    /**
     * Each property is held in a nullable local until the object ends, because names may arrive in
     * any order and any may be missing. Non-null properties fail twice over: unexpectedNull on an
     * explicit JSON null, missingProperty if never seen.
     */
    override fun fromJson(reader: JsonReader): TicketHistoryInfo {
        var eventTitle: String? = null
        var dealStatus: String? = null
        var dealStatusDisp: String? = null
        var trmvldFlg: Boolean? = null
        var perfDaDisp: String? = null
        var venueNm: String? = null
        var venueCd: String? = null
        var venuePageFlg: String? = null
        var dealSeqEnCd: String? = null
        var paymentNumber: String? = null
        var tktExchngNo: String? = null
        var stlPlaceDisp: String? = null
        var ptktPlaceDisp: String? = null
        var payTlamtDisp: String? = null
        var stlmntTrmvldDtDisp: String? = null
        var resaleActEntryType: String? = null
        var resaleActDateDisp: String? = null
        var stkndInfoList: List<HistoryStkndInfo>? = null
        // A cleared bit marks an optional property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    eventTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventTitle",
                            "eventTitle", reader)

                1 ->
                    dealStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dealStatus",
                            "dealStatus", reader)

                2 ->
                    dealStatusDisp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dealStatusDisp",
                            "dealStatusDisp", reader)

                3 ->
                    trmvldFlg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trmvldFlg",
                            "trmvldFlg", reader)

                4 ->
                    perfDaDisp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perfDaDisp",
                            "perfDaDisp", reader)

                // An explicit JSON null still clears the bit, so the property becomes null rather
                // than its declared default.
                5 -> {
                    venueNm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    venueCd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    venuePageFlg = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 ->
                    dealSeqEnCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dealSeqEnCd",
                            "dealSeqEnCd", reader)

                9 -> {
                    paymentNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }

                10 -> {
                    tktExchngNo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }

                11 -> {
                    stlPlaceDisp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> {
                    ptktPlaceDisp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }

                13 -> {
                    payTlamtDisp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }

                14 -> {
                    stlmntTrmvldDtDisp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }

                // Unlike most display fields, resaleActEntryType goes through the non-null
                // adapter, so a JSON null fails here.
                15 ->
                    resaleActEntryType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resaleActEntryType",
                            "resaleActEntryType", reader)

                16 -> {
                    resaleActDateDisp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }

                // An empty JSON array is accepted and gives an empty list; only null or absence
                // fails.
                17 ->
                    stkndInfoList = listOfHistoryStkndInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stkndInfoList",
                    "stkndInfoList", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties were present: use the primary constructor.
        if (mask0 == -98017) {
            // Required properties are still checked here, since the mask only tracks the nullable
            // ones.
            return TicketHistoryInfo(
                    eventTitle = eventTitle ?: throw Util.missingProperty("eventTitle", "eventTitle",
                            reader),
                    dealStatus = dealStatus ?: throw Util.missingProperty("dealStatus", "dealStatus",
                            reader),
                    dealStatusDisp = dealStatusDisp ?: throw Util.missingProperty("dealStatusDisp",
                            "dealStatusDisp", reader),
                    trmvldFlg = trmvldFlg ?: throw Util.missingProperty("trmvldFlg", "trmvldFlg",
                            reader),
                    perfDaDisp = perfDaDisp ?: throw Util.missingProperty("perfDaDisp", "perfDaDisp",
                            reader),
                    venueNm = venueNm,
                    venueCd = venueCd,
                    venuePageFlg = venuePageFlg,
                    dealSeqEnCd = dealSeqEnCd ?: throw Util.missingProperty("dealSeqEnCd",
                            "dealSeqEnCd", reader),
                    paymentNumber = paymentNumber,
                    tktExchngNo = tktExchngNo,
                    stlPlaceDisp = stlPlaceDisp,
                    ptktPlaceDisp = ptktPlaceDisp,
                    payTlamtDisp = payTlamtDisp,
                    stlmntTrmvldDtDisp = stlmntTrmvldDtDisp,
                    resaleActEntryType = resaleActEntryType ?: throw Util.missingProperty("resaleActEntryType", "resaleActEntryType", reader),
                    resaleActDateDisp = resaleActDateDisp,
                    stkndInfoList = stkndInfoList ?: throw Util.missingProperty("stkndInfoList", "stkndInfoList", reader)
            )
        }
        // The parameter list repeats the constructor's eighteen property types and then adds an
        // int mask and DefaultConstructorMarker, which is the shape Kotlin gives its defaults
        // constructor. The reflective lookup happens only on the first call that needs it; later
        // calls reuse the cached value.
        val localConstructor: Constructor<TicketHistoryInfo> = this.constructorRef
                ?: TicketHistoryInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // mask0 is passed as the defaults mask: each set bit tells the constructor to ignore the
        // argument in that position and compute the property's default, so the null passed for an
        // absent venueNm is replaced. The marker argument only selects this overload and is always
        // null.
        return localConstructor.newInstance(
                eventTitle ?: throw Util.missingProperty("eventTitle", "eventTitle", reader),
                dealStatus ?: throw Util.missingProperty("dealStatus", "dealStatus", reader),
                dealStatusDisp ?: throw Util.missingProperty("dealStatusDisp", "dealStatusDisp", reader),
                trmvldFlg ?: throw Util.missingProperty("trmvldFlg", "trmvldFlg", reader),
                perfDaDisp ?: throw Util.missingProperty("perfDaDisp", "perfDaDisp", reader),
                venueNm,
                venueCd,
                venuePageFlg,
                dealSeqEnCd ?: throw Util.missingProperty("dealSeqEnCd", "dealSeqEnCd", reader),
                paymentNumber,
                tktExchngNo,
                stlPlaceDisp,
                ptktPlaceDisp,
                payTlamtDisp,
                stlmntTrmvldDtDisp,
                resaleActEntryType ?: throw Util.missingProperty("resaleActEntryType", "resaleActEntryType", reader),
                resaleActDateDisp,
                stkndInfoList ?: throw Util.missingProperty("stkndInfoList", "stkndInfoList", reader),
                mask0,
                /* DefaultConstructorMarker */ null
        )
    }

    /**
     * A null value is rejected here rather than written as JSON null; callers needing null support
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TicketHistoryInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options table, and every property is emitted,
        // nullable ones included.
        writer.beginObject()
        writer.name("eventTitle")
        stringAdapter.toJson(writer, value_.eventTitle)
        writer.name("dealStatus")
        stringAdapter.toJson(writer, value_.dealStatus)
        writer.name("dealStatusDisp")
        stringAdapter.toJson(writer, value_.dealStatusDisp)
        writer.name("trmvldFlg")
        booleanAdapter.toJson(writer, value_.trmvldFlg)
        writer.name("perfDaDisp")
        stringAdapter.toJson(writer, value_.perfDaDisp)
        writer.name("venueNm")
        nullableStringAdapter.toJson(writer, value_.venueNm)
        writer.name("venueCd")
        nullableStringAdapter.toJson(writer, value_.venueCd)
        writer.name("venuePageFlg")
        nullableStringAdapter.toJson(writer, value_.venuePageFlg)
        writer.name("dealSeqEnCd")
        stringAdapter.toJson(writer, value_.dealSeqEnCd)
        writer.name("paymentNumber")
        nullableStringAdapter.toJson(writer, value_.paymentNumber)
        writer.name("tktExchngNo")
        nullableStringAdapter.toJson(writer, value_.tktExchngNo)
        writer.name("stlPlaceDisp")
        nullableStringAdapter.toJson(writer, value_.stlPlaceDisp)
        writer.name("ptktPlaceDisp")
        nullableStringAdapter.toJson(writer, value_.ptktPlaceDisp)
        writer.name("payTlamtDisp")
        nullableStringAdapter.toJson(writer, value_.payTlamtDisp)
        writer.name("stlmntTrmvldDtDisp")
        nullableStringAdapter.toJson(writer, value_.stlmntTrmvldDtDisp)
        writer.name("resaleActEntryType")
        stringAdapter.toJson(writer, value_.resaleActEntryType)
        writer.name("resaleActDateDisp")
        nullableStringAdapter.toJson(writer, value_.resaleActDateDisp)
        writer.name("stkndInfoList")
        // Each list element is written by the HistoryStkndInfo adapter that Moshi resolved for
        // this list type.
        listOfHistoryStkndInfoAdapter.toJson(writer, value_.stkndInfoList)
        writer.endObject()
    }
}
