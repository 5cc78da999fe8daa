/*
 * Converts between JSON objects and ArtistSearchResponseDto, reading the keys globalSessionId,
 * count, nextLocator and artistList and writing them back in that fixed order. The adapters for
 * the field types are obtained once from the Moshi instance at construction, and one Int adapter
 * serves both count and nextLocator. Reading requires all four keys to be present with non-null
 * values, and unknown keys are skipped.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.artistSearch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArtistSearchResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ArtistSearchResponseDto>() {
    /**
     * Each name's position here is the number matched in fromJson's when branches, so reordering
     * these names changes which field a value is stored in.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("globalSessionId", "count", "nextLocator", "artistList")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "globalSessionId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "count")

    private val listOfArtistSearchInfoAdapter: JsonAdapter<List<ArtistSearchInfo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ArtistSearchInfo::class.java),
                emptySet(), "artistList")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ArtistSearchResponseDto").append(')')
    }

    /**
     * Each field stays null until its key is read, and if a key appears twice the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ArtistSearchResponseDto {
        var globalSessionId: String? = null
        var count: Int? = null
        var nextLocator: Int? = null
        var artistList: List<ArtistSearchInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a name listed in options, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> globalSessionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("globalSessionId", "globalSessionId", reader)
                1 -> count = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "count", reader)
                2 -> nextLocator = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nextLocator", "nextLocator", reader)
                3 -> artistList = listOfArtistSearchInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("artistList", "artistList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Any key never seen is still null here and is reported as a missing property; arguments
        // are checked in order, so {"count":1} fails on globalSessionId first.
        reader.endObject()
        return ArtistSearchResponseDto(
            globalSessionId = globalSessionId ?: throw Util.missingProperty("globalSessionId", "globalSessionId", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
            nextLocator = nextLocator ?: throw Util.missingProperty("nextLocator", "nextLocator", reader),
            artistList = artistList ?: throw Util.missingProperty("artistList", "artistList", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null, and every field is written, even
     * an empty artistList.
     */
    override fun toJson(writer: JsonWriter, value_: ArtistSearchResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("globalSessionId")
        stringAdapter.toJson(writer, value_.globalSessionId)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("nextLocator")
        intAdapter.toJson(writer, value_.nextLocator)
        writer.name("artistList")
        listOfArtistSearchInfoAdapter.toJson(writer, value_.artistList)
        writer.endObject()
    }
}
