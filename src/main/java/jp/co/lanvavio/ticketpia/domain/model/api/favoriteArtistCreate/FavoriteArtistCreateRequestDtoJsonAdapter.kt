/*
 * Converts FavoriteArtistCreateRequestDto to and from JSON with Moshi's streaming reader and
 * writer. Both field adapters are built once from the given Moshi and shared by reading and
 * writing. fromJson gathers fields into locals and builds the DTO only after the whole object is
 * read.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistCreate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavoriteArtistCreateRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteArtistCreateRequestDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("globalSessionId", "artistCd")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "globalSessionId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "artistCd")

    override fun fromJson(reader: JsonReader): FavoriteArtistCreateRequestDto {
        var globalSessionId: String? = null
        var artistCd: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for globalSessionId, 1 for artistCd, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> globalSessionId = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for artistCd fails here at once, while an absent key is
                // caught after endObject.
                1 -> artistCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artistCd", "artistCd", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing artistCd throws missingProperty here, and a repeated key keeps its last value.
        return FavoriteArtistCreateRequestDto(
            globalSessionId = globalSessionId,
            artistCd = artistCd ?: throw Util.missingProperty("artistCd", "artistCd", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FavoriteArtistCreateRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written, so a null globalSessionId comes out as JSON null.
        writer.name("globalSessionId")
        nullableStringAdapter.toJson(writer, value_.globalSessionId)
        writer.name("artistCd")
        stringAdapter.toJson(writer, value_.artistCd)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("FavoriteArtistCreateRequestDto").append(')')
    }
}
