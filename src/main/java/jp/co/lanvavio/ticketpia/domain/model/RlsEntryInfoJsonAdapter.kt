/*
 * Converts RlsEntryInfo to and from JSON with Moshi. fromJson matches each key against the options
 * table, stores values in locals and notes in a bit mask whether venueZoneCd was read. It then
 * calls the primary constructor directly, or the Kotlin default-argument constructor through
 * reflection so that venueZoneCd gets its declared default. toJson writes every property in a
 * fixed order. The child adapters and the cached reflective constructor are shared by all calls.
 */
package jp.co.lanvavio.ticketpia.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RlsEntryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RlsEntryInfo>() {

    /**
     * Positions in this list are the indices that selectName returns, so the branches 0 to 12 in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventCd",
        "perfCd",
        "selectedRlsCd",
        "venueZoneCd",
        "seatTypeFlg",
        "stkStkndCd",
        "slStkndCd",
        "ticketCount",
        "ticketQuantity",
        "lsTid",
        "lsDate",
        "afid",
        "tid",
    )

    /**
     * For a JSON null this adapter yields null, so each required field rejects that result with
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventCd")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "venueZoneCd")
    /**
     * Both list properties share this adapter, which reads a JSON array of strings.
     */
    private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(),
            "slStkndCd"
        )

    /**
     * Looked up on the first fromJson call that needs default arguments, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<RlsEntryInfo>? = null

    override fun fromJson(reader: JsonReader): RlsEntryInfo {
        var eventCd: String? = null
        var perfCd: String? = null
        var selectedRlsCd: String? = null
        var venueZoneCd: String? = null
        var seatTypeFlg: String? = null
        var stkStkndCd: String? = null
        var slStkndCd: MutableList<String>? = null
        var ticketCount: MutableList<String>? = null
        var ticketQuantity: String? = null
        var lsTid: String? = null
        var lsDate: String? = null
        var afid: String? = null
        var tid: String? = null
        // Bit 3 stands for venueZoneCd, the only parameter with a default; a set bit tells the
        // synthetic constructor to use that default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps the last value read.
            when (reader.selectName(options)) {
                0 -> eventCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventCd", "eventCd", reader)
                1 -> perfCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perfCd", "perfCd", reader)
                2 -> selectedRlsCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedRlsCd", "selectedRlsCd", reader)
                3 -> {
                    venueZoneCd = nullableStringAdapter.fromJson(reader)
                    // -9 is all bits but bit 3, so reading the key, even as null, marks
                    // venueZoneCd as supplied.
                    mask = mask and -9
                }
                4 -> seatTypeFlg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seatTypeFlg", "seatTypeFlg", reader)
                5 -> stkStkndCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stkStkndCd", "stkStkndCd", reader)
                6 -> slStkndCd = mutableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slStkndCd", "slStkndCd", reader)
                7 -> ticketCount = mutableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketCount", "ticketCount", reader)
                8 -> ticketQuantity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketQuantity", "ticketQuantity", reader)
                9 -> lsTid = nullableStringAdapter.fromJson(reader)
                10 -> lsDate = nullableStringAdapter.fromJson(reader)
                11 -> afid = nullableStringAdapter.fromJson(reader)
                12 -> tid = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Taken when venueZoneCd was present: e.g. {"venueZoneCd": null, ...} sets mask to -9 and
        // gives venueZoneCd = null. A required field that never appeared throws missingProperty
        // here.
        if (mask == -9) {
            return RlsEntryInfo(
                eventCd = eventCd ?: throw Util.missingProperty("eventCd", "eventCd", reader),
                perfCd = perfCd ?: throw Util.missingProperty("perfCd", "perfCd", reader),
                selectedRlsCd = selectedRlsCd ?: throw Util.missingProperty("selectedRlsCd", "selectedRlsCd", reader),
                venueZoneCd = venueZoneCd,
                seatTypeFlg = seatTypeFlg ?: throw Util.missingProperty("seatTypeFlg", "seatTypeFlg", reader),
                stkStkndCd = stkStkndCd ?: throw Util.missingProperty("stkStkndCd", "stkStkndCd", reader),
                slStkndCd = slStkndCd ?: throw Util.missingProperty("slStkndCd", "slStkndCd", reader),
                ticketCount = ticketCount ?: throw Util.missingProperty("ticketCount", "ticketCount", reader),
                ticketQuantity = ticketQuantity ?: throw Util.missingProperty("ticketQuantity", "ticketQuantity", reader),
                lsTid = lsTid,
                lsDate = lsDate,
                afid = afid,
                tid = tid,
            )
        }

        // The parameter list matches the synthetic default constructor: the 13 properties with
        // MutableList seen as List, then the int mask and the marker.
        val constructor = constructorRef ?: RlsEntryInfo::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Reached when venueZoneCd was absent, so mask is still -1 and the constructor fills in ""
        // for it; the null last argument is the marker.
        return constructor.newInstance(
            eventCd ?: throw Util.missingProperty("eventCd", "eventCd", reader),
            perfCd ?: throw Util.missingProperty("perfCd", "perfCd", reader),
            selectedRlsCd ?: throw Util.missingProperty("selectedRlsCd", "selectedRlsCd", reader),
            venueZoneCd,
            seatTypeFlg ?: throw Util.missingProperty("seatTypeFlg", "seatTypeFlg", reader),
            stkStkndCd ?: throw Util.missingProperty("stkStkndCd", "stkStkndCd", reader),
            slStkndCd ?: throw Util.missingProperty("slStkndCd", "slStkndCd", reader),
            ticketCount ?: throw Util.missingProperty("ticketCount", "ticketCount", reader),
            ticketQuantity ?: throw Util.missingProperty("ticketQuantity", "ticketQuantity", reader),
            lsTid,
            lsDate,
            afid,
            tid,
            mask,
            null
        )
    }

    /**
     * All 13 keys are written in declaration order; JsonWriter drops a null nullable field unless
     * serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: RlsEntryInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventCd")
        stringAdapter.toJson(writer, value_.eventCd)
        writer.name("perfCd")
        stringAdapter.toJson(writer, value_.perfCd)
        writer.name("selectedRlsCd")
        stringAdapter.toJson(writer, value_.selectedRlsCd)
        writer.name("venueZoneCd")
        nullableStringAdapter.toJson(writer, value_.venueZoneCd)
        writer.name("seatTypeFlg")
        stringAdapter.toJson(writer, value_.seatTypeFlg)
        writer.name("stkStkndCd")
        stringAdapter.toJson(writer, value_.stkStkndCd)
        writer.name("slStkndCd")
        mutableListOfStringAdapter.toJson(writer, value_.slStkndCd)
        writer.name("ticketCount")
        mutableListOfStringAdapter.toJson(writer, value_.ticketCount)
        writer.name("ticketQuantity")
        stringAdapter.toJson(writer, value_.ticketQuantity)
        writer.name("lsTid")
        nullableStringAdapter.toJson(writer, value_.lsTid)
        writer.name("lsDate")
        nullableStringAdapter.toJson(writer, value_.lsDate)
        writer.name("afid")
        nullableStringAdapter.toJson(writer, value_.afid)
        writer.name("tid")
        nullableStringAdapter.toJson(writer, value_.tid)
        writer.endObject()
    }

    /**
     * The capacity 34 is the length of the literal.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(RlsEntryInfo)") }
}
