/*
 * Converts SeatTicketInfo to and from a JSON object with Moshi, delegating each field to an
 * adapter fetched once from the Moshi instance at construction. fromJson matches keys through the
 * precomputed options and uses a bit mask to record whether slStkndCmnt appeared. When it did, the
 * object comes from the plain constructor. When it did not, the object comes from a defaults-aware
 * constructor found by reflection and cached in constructorRef. toJson writes the three fields in
 * a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SeatTicketInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeatTicketInfo>() {
    /**
     * The position of each name here is the index that selectName returns, so the order must match
     * the branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stkndNm", "slStkndCmnt",
        "totalNumsl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "stkndNm")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "slStkndCmnt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "totalNumsl")

    /**
     * Starts empty and is set on the first decode that lacks slStkndCmnt; volatile so that a
     * reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<SeatTicketInfo>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SeatTicketInfo").append(')') }

    override fun fromJson(reader: JsonReader): SeatTicketInfo {
        var stkndNm: String? = null
        var slStkndCmnt: String? = null
        var totalNumsl: Int? = null
        // All bits start set; only bit 1 (slStkndCmnt) is ever cleared, so every other bit stays
        // set for the constructor's defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped with their values, so extra JSON fields
                    // never cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    stkndNm = stringAdapter.fromJson(reader)
                    if (stkndNm == null) {
                        // An explicit JSON null is rejected here, while a key that is absent is
                        // reported later as a missing property.
                        throw Util.unexpectedNull("stkndNm", "stkndNm", reader)
                    }
                }
                1 -> {
                    slStkndCmnt = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 marks the field as supplied, even when its JSON value is
                    // null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> totalNumsl = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalNumsl", "totalNumsl", reader)
            }
        }
        reader.endObject()
        // Example: {"stkndNm":"A","slStkndCmnt":null,"totalNumsl":2} clears bit 1, so the mask
        // equals this value and the plain constructor runs.
        if (mask0 == 0xfffffffd.toInt()) {
            if (stkndNm == null) {
                throw Util.missingProperty("stkndNm", "stkndNm", reader)
            }
            if (totalNumsl == null) {
                throw Util.missingProperty("totalNumsl", "totalNumsl", reader)
            }

            return SeatTicketInfo(
                stkndNm = stkndNm,
                slStkndCmnt = slStkndCmnt,
                totalNumsl = totalNumsl
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<SeatTicketInfo>? = this.constructorRef
            if (localConstructor == null) {
                // The extra int takes the mask and the marker type takes the trailing null
                // argument.
                localConstructor = SeatTicketInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            }
            if (stkndNm == null) {
                throw Util.missingProperty("stkndNm", "stkndNm", reader)
            } else if (totalNumsl == null) {
                throw Util.missingProperty("totalNumsl", "totalNumsl", reader)
            } else {
                // The mask still has bit 1 set here, so the constructor applies slStkndCmnt's
                // default instead of the null being passed.
                return localConstructor!!.newInstance(
                    stkndNm,
                    slStkndCmnt,
                    totalNumsl,
                    mask0,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: SeatTicketInfo?) {
        if (value_ == null) {
            // Null objects are rejected; callers needing them must wrap the adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stkndNm")
        stringAdapter.toJson(writer, value_.stkndNm)
        writer.name("slStkndCmnt")
        nullableStringAdapter.toJson(writer, value_.slStkndCmnt)
        writer.name("totalNumsl")
        intAdapter.toJson(writer, value_.totalNumsl)
        writer.endObject()
    }
}
