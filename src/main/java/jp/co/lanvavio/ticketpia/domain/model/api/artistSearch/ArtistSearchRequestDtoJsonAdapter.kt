/*
 * Maps ArtistSearchRequestDto to and from a JSON object through Moshi, handing each field to a
 * per-type adapter obtained from the Moshi instance. Reading matches keys against a fixed options
 * table, keeps the last value seen for each key, skips unknown keys and builds the DTO only after
 * the object closes. Writing always emits all three keys in a fixed order, including a null
 * globalSessionId.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.artistSearch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArtistSearchRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ArtistSearchRequestDto>() {

    /**
     * The position of each name is the index that selectName returns, so the branches 0, 1 and 2
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "globalSessionId",
        "kw",
        "locator",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "globalSessionId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "kw")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "locator")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ArtistSearchRequestDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ArtistSearchRequestDto {
        var globalSessionId: String? = null
        var kw: String? = null
        var locator: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options, such as "foo", yields -1, and both its name and its value are
            // skipped.
            when (reader.selectName(options)) {
                0 -> globalSessionId = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for kw or locator throws at once; a key that never appears
                // is caught only after the loop.
                1 -> kw = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("kw", "kw", reader)
                2 -> locator = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locator", "locator", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArtistSearchRequestDto(
            globalSessionId = globalSessionId,
            kw = kw ?: throw Util.missingProperty("kw", "kw", reader),
            locator = locator ?: throw Util.missingProperty("locator", "locator", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArtistSearchRequestDto?) {
        // A null DTO is refused here; wrapping the adapter with nullSafe() makes null be written
        // as JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("globalSessionId")
        nullableStringAdapter.toJson(writer, value_.globalSessionId)
        writer.name("kw")
        stringAdapter.toJson(writer, value_.kw)
        writer.name("locator")
        intAdapter.toJson(writer, value_.locator)
        writer.endObject()
    }
}
