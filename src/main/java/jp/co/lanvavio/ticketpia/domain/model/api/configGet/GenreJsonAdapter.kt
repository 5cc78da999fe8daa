/*
 * Maps a Genre to and from a JSON object with lgValue, lgLabel and sgList. The last value is a
 * list of SgList items, decoded by the adapter Moshi provides for that element type. Reading
 * accepts keys in any order and skips unknown ones. All three keys are required and non-null, and
 * writing emits them in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GenreJsonAdapter(moshi: Moshi) : JsonAdapter<Genre>() {
    /**
     * The order here fixes the indexes 0 to 2 that fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lgValue", "lgLabel", "sgList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lgValue")
    private val listOfSgListAdapter: JsonAdapter<List<SgList>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SgList::class.java), setOf(), "sgList")

    override fun toString(): String = "GeneratedJsonAdapter(${"Genre"})"

    override fun fromJson(reader: JsonReader): Genre {
        reader.beginObject()
        var lgValue: String? = null
        var lgLabel: String? = null
        var sgList: List<SgList>? = null

        while (reader.hasNext()) {
            // A key outside the table returns -1; skipping the name and then the value keeps the
            // reader positioned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for any of the three keys throws at once, naming that key.
                0 -> lgValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lgValue", "lgValue", reader)
                1 -> lgLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lgLabel", "lgLabel", reader)
                2 -> sgList = listOfSgListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sgList", "sgList", reader)
            }
        }
        reader.endObject()
        // Each missing key throws missingProperty, checked in this order, so an empty object {}
        // fails on lgValue first.
        return Genre(
            lgValue = lgValue ?: throw Util.missingProperty("lgValue", "lgValue", reader),
            lgLabel = lgLabel ?: throw Util.missingProperty("lgLabel", "lgLabel", reader),
            sgList = sgList ?: throw Util.missingProperty("sgList", "sgList", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Genre?) {
        // Writing null throws; nullSafe() is the way to allow null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lgValue")
        stringAdapter.toJson(writer, value.lgValue)
        writer.name("lgLabel")
        stringAdapter.toJson(writer, value.lgLabel)
        writer.name("sgList")
        listOfSgListAdapter.toJson(writer, value.sgList)
        writer.endObject()
    }
}
