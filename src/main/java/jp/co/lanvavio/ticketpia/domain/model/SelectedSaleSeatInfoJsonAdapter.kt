/*
 * Converts SelectedSaleSeatInfo to and from a JSON object with Moshi. fromJson matches each name
 * against a fixed table, gathers the three fields into locals and builds the object only after the
 * closing brace. saleSeatCd and seatNum are required and use the non-null string adapter, while
 * zoneCd uses the nullable one. toJson writes the same three names in the same order.
 */
package jp.co.lanvavio.ticketpia.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelectedSaleSeatInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelectedSaleSeatInfo>() {
    /**
     * The index of each name here must match the branches 0, 1 and 2 in fromJson; reordering this
     * list would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("saleSeatCd",
        "seatNum",
        "zoneCd")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "saleSeatCd")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "zoneCd")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SelectedSaleSeatInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): SelectedSaleSeatInfo {
        var saleSeatCd: String? = null
        var seatNum: String? = null
        var zoneCd: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for saleSeatCd or seatNum throws here at once, while a key
                // that is simply absent is caught only at construction below; a repeated key keeps
                // its last value.
                0 -> saleSeatCd = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("saleSeatCd", "saleSeatCd", reader)
                1 -> seatNum = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("seatNum", "seatNum", reader)
                2 -> zoneCd = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are dropped together with their whole value, nested objects
                    // included, so extra server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"seatNum":"12"} fails with missingProperty for saleSeatCd, while a zoneCd
        // that is absent or null just yields null.
        return SelectedSaleSeatInfo(
            saleSeatCd = saleSeatCd ?: throw Util.missingProperty("saleSeatCd", "saleSeatCd", reader),
            seatNum = seatNum ?: throw Util.missingProperty("seatNum", "seatNum", reader),
            zoneCd = zoneCd,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SelectedSaleSeatInfo?) {
        // Only the value itself must be non-null; a null zoneCd inside it is still allowed.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("saleSeatCd")
        stringAdapter.toJson(writer, value_.saleSeatCd)
        writer.name("seatNum")
        stringAdapter.toJson(writer, value_.seatNum)
        writer.name("zoneCd")
        nullableStringAdapter.toJson(writer, value_.zoneCd)
        writer.endObject()
    }
}
