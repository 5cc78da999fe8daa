/*
 * Converts TopGenreGetResponseDto to and from a JSON object whose only known key is topGenreList,
 * and hands the list itself to a Moshi list adapter for TopGenreInfo elements. Reading accepts the
 * key in any position, skips every other key, and fails when topGenreList is absent or null.
 * Writing always emits that single key.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [TopGenreGetResponseDto] 用のMoshi Json アダプター.
 */
class TopGenreGetResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TopGenreGetResponseDto>() {

    /**
     * Name table for selectName: index 0 is topGenreList, and any other name maps to -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("topGenreList")

    private val listOfTopGenreInfoAdapter: JsonAdapter<List<TopGenreInfo>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TopGenreInfo::class.java),
            emptySet(), "topGenreList"
        )

    override fun fromJson(reader: JsonReader): TopGenreGetResponseDto {
        reader.beginObject()
        var topGenreList: List<TopGenreInfo>? = null
        while (reader.hasNext()) {
            // If topGenreList appears more than once, each value overwrites the earlier one, so
            // the last list wins.
            when (reader.selectName(options)) {
                0 -> {
                    topGenreList = listOfTopGenreInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topGenreList",
                        "topGenreList",
                        reader
                    )
                }
                -1 -> {
                    // Each unknown name and its whole value, nested or not, are consumed so that
                    // the next hasNext call starts at the following name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TopGenreGetResponseDto(
            topGenreList ?: throw Util.missingProperty("topGenreList", "topGenreList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TopGenreGetResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topGenreList")
        listOfTopGenreInfoAdapter.toJson(writer, value_.topGenreList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TopGenreGetResponseDto)"
    }
}
