/*
 * Converts between JSON objects and SongInfo for Moshi. fromJson matches names against two
 * options, reads songTitle as a required string and artistNm as a nullable one, and skips anything
 * else. It then calls the constructor directly. toJson writes both names back in the same order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SongInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SongInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("songTitle", "artistNm")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "songTitle")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "artistNm")

    /**
     * Capacity 30 is the exact length of GeneratedJsonAdapter(SongInfo).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("SongInfo").append(')') }

    override fun fromJson(reader: JsonReader): SongInfo {
        var songTitle: String? = null
        var artistNm: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for songTitle fails here with unexpectedNull. If the name never
                    // appears, the read fails at construction with missingProperty.
                    songTitle = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("songTitle", "songTitle", reader)
                }
                1 -> {
                    // A missing artistNm and a JSON null artistNm both leave null. No mask is
                    // tracked, so the constructor is called directly.
                    artistNm = this.nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return SongInfo(
            songTitle = songTitle ?: throw Util.missingProperty("songTitle", "songTitle", reader),
            artistNm = artistNm,
        )
    }

    /**
     * Throws on a null value instead of writing JSON null. artistNm is written through the
     * nullable adapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value: SongInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("songTitle")
        this.stringAdapter.toJson(writer, value.songTitle)
        writer.name("artistNm")
        this.nullableStringAdapter.toJson(writer, value.artistNm)
        writer.endObject()
    }
}
