/*
 * Converts FavoriteArtistDeleteRequestDto to and from a JSON object with the keys globalSessionId
 * and artistCdList. The two keys follow different rules. globalSessionId may be null or absent,
 * and it ends up null in either case. artistCdList must be present and non-null, or fromJson
 * throws.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FavoriteArtistDeleteRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FavoriteArtistDeleteRequestDto>() {

    /**
     * Index 0 maps to globalSessionId and index 1 to artistCdList in the when of fromJson, so this
     * order must match those branches.
     */
    private val options = JsonReader.Options.of("globalSessionId", "artistCdList")

    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "globalSessionId")

    private val listOfArtistCdInfoAdapter =
        moshi.adapter<List<ArtistCdInfo>>(Types.newParameterizedType(List::class.java,
            ArtistCdInfo::class.java),
            emptySet(), "artistCdList")

    override fun toString(): String {
        // 52 is the exact length of the result: 21 prefix characters, 30 for the class name and 1
        // for the parenthesis.
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("FavoriteArtistDeleteRequestDto").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): FavoriteArtistDeleteRequestDto {
        reader.beginObject()
        var globalSessionId: String? = null
        var artistCdList: List<ArtistCdInfo>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here: a JSON null and a missing key both leave
                // globalSessionId null, and the constructor accepts it as is.
                0 -> globalSessionId = nullableStringAdapter.fromJson(reader)
                1 -> artistCdList = listOfArtistCdInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("artistCdList", "artistCdList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FavoriteArtistDeleteRequestDto(
            globalSessionId = globalSessionId,
            artistCdList = artistCdList ?: throw Util.missingProperty("artistCdList",
                "artistCdList",
                reader))
    }

    override fun toJson(writer: JsonWriter, value_: FavoriteArtistDeleteRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                " values.")
        }
        writer.beginObject()
        writer.name("globalSessionId")
        // The name is written even when the session id is null; whether the key then appears with
        // null in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.globalSessionId)
        writer.name("artistCdList")
        listOfArtistCdInfoAdapter.toJson(writer, value_.artistCdList)
        writer.endObject()
    }
}
