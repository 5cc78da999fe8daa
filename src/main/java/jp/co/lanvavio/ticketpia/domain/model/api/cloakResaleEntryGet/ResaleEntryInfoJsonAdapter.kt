/*
 * Converts a ResaleEntryInfo to and from a JSON object with the keys perfDa, venueNm and
 * seatTktInfList, handing each value to an adapter that Moshi supplies. fromJson matches keys
 * through the options table and keeps each value in a nullable local. It builds the object only
 * after the closing brace, so the keys may arrive in any order. toJson writes the three keys back
 * in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ResaleEntryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ResaleEntryInfo>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("perfDa", "venueNm", "seatTktInfList")

    /**
     * This one String adapter serves both perfDa and venueNm.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "perfDa")
    private val listOfSeatTicketInfoAdapter: JsonAdapter<List<SeatTicketInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SeatTicketInfo::class.java), setOf(), "seatTktInfList")

    override fun toString(): String = "GeneratedJsonAdapter(${"ResaleEntryInfo"})"

    override fun fromJson(reader: JsonReader): ResaleEntryInfo {
        reader.beginObject()
        var perfDa: String? = null
        var venueNm: String? = null
        var seatTktInfList: List<SeatTicketInfo>? = null

        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value; a repeated known key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null is rejected here. An absent key is a separate case and
                // fails after the loop with missingProperty.
                0 -> perfDa = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "perfDa",
                    "perfDa",
                    reader,
                )

                1 -> venueNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "venueNm",
                    "venueNm",
                    reader,
                )

                2 -> seatTktInfList = listOfSeatTicketInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "seatTktInfList",
                    "seatTktInfList",
                    reader,
                )
            }
        }
        reader.endObject()
        // Any of the three keys not seen by now throws, so an object such as {"perfDa":"x"} fails
        // on venueNm.
        return ResaleEntryInfo(
            perfDa = perfDa ?: throw Util.missingProperty("perfDa", "perfDa", reader),
            venueNm = venueNm ?: throw Util.missingProperty("venueNm", "venueNm", reader),
            seatTktInfList = seatTktInfList ?: throw Util.missingProperty("seatTktInfList", "seatTktInfList", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ResaleEntryInfo?) {
        // Null is refused outright; a caller that needs null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("perfDa")
        stringAdapter.toJson(writer, value.perfDa)
        writer.name("venueNm")
        stringAdapter.toJson(writer, value.venueNm)
        writer.name("seatTktInfList")
        listOfSeatTicketInfoAdapter.toJson(writer, value.seatTktInfList)
        writer.endObject()
    }
}
