/*
 * Converts ArtistCdInfo to and from a JSON object holding one artistCd string. Reading matches
 * each field name against options by index and skips unknown fields. The object is built only
 * after the closing brace, so the last artistCd seen wins. Writing emits that single field through
 * the same string adapter.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 削除対象アーティスト情報のJSONアダプタ
 */
class ArtistCdInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArtistCdInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("artistCd")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "artistCd")

    override fun fromJson(reader: JsonReader): ArtistCdInfo {
        reader.beginObject()
        var artistCd: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is artistCd; an explicit JSON null fails here instead of being stored.
                0 -> artistCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "artistCd",
                    "artistCd",
                    reader
                )
                -1 -> {
                    // Both the name and the value of an unrecognized field are consumed, so extra
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without artistCd fails here; for example, {} throws instead of yielding an
        // empty code.
        return ArtistCdInfo(
            artistCd = artistCd ?: throw Util.missingProperty("artistCd", "artistCd", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArtistCdInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("artistCd")
        stringAdapter.toJson(writer, value_.artistCd)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArtistCdInfo)"
}
