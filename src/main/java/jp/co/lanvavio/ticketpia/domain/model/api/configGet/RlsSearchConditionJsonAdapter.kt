/*
 * Converts RlsSearchCondition to and from a JSON object whose four keys, genre, area, prefecture
 * and perfIn, each hold a list. Moshi supplies one list adapter per element type when the adapter
 * is constructed. fromJson maps each key to a field through its index in options, hands the value
 * to that list adapter, and builds the object only after the whole JSON object has been read.
 * toJson writes all four keys back in the same order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [RlsSearchCondition]用.
 *
 * @param moshi moshi object
 */
class RlsSearchConditionJsonAdapter(moshi: Moshi) : JsonAdapter<RlsSearchCondition>() {

    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * must keep this order.
     */
    private val options = JsonReader.Options.of(
        "genre",
        "area",
        "prefecture",
        "perfIn")

    private val listOfGenreAdapter =
        moshi.adapter<List<Genre>>(
            Types.newParameterizedType(List::class.java,
                Genre::class.java),
            emptySet(), "genre")

    private val listOfAreaAdapter =
        moshi.adapter<List<Area>>(
            Types.newParameterizedType(List::class.java,
                Area::class.java),
            emptySet(), "area")

    // Shared by both the "prefecture" and "perfIn" fields.
    private val listOfPerfInAdapter =
        moshi.adapter<List<PerfIn>>(
            Types.newParameterizedType(List::class.java,
                PerfIn::class.java),
            emptySet(), "prefecture")

    override fun toString(): String {
        // 40 is the exact length of the result: 21 prefix characters, 18 for the class name and 1
        // for the parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("RlsSearchCondition").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RlsSearchCondition {
        reader.beginObject()
        var genre: List<Genre>? = null
        var area: List<Area>? = null
        var prefecture: List<PerfIn>? = null
        var perfIn: List<PerfIn>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here through unexpectedNull, which is a different
                // error from the missingProperty raised later for an absent key; a repeated key
                // overwrites the earlier value.
                0 -> genre = listOfGenreAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("genre",
                        "genre", reader)
                1 -> area = listOfAreaAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("area", "area",
                        reader)
                2 -> prefecture = listOfPerfInAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prefecture",
                        "prefecture", reader)
                3 -> perfIn = listOfPerfInAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("perfIn",
                        "perfIn", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are evaluated in written order, so the first absent key is the one reported:
        // {"genre":[],"area":[]} fails on prefecture.
        return RlsSearchCondition(
            genre = genre ?: throw Util.missingProperty("genre", "genre", reader),
            area = area ?: throw Util.missingProperty("area", "area", reader),
            prefecture = prefecture ?: throw Util.missingProperty("prefecture", "prefecture", reader),
            perfIn = perfIn ?: throw Util.missingProperty("perfIn", "perfIn", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RlsSearchCondition?) {
        // A null value fails at once; wrap the adapter with nullSafe() to write null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("genre")
        listOfGenreAdapter.toJson(writer, value_.genre)
        writer.name("area")
        listOfAreaAdapter.toJson(writer, value_.area)
        writer.name("prefecture")
        listOfPerfInAdapter.toJson(writer, value_.prefecture)
        writer.name("perfIn")
        listOfPerfInAdapter.toJson(writer, value_.perfIn)
        writer.endObject()
    }
}
