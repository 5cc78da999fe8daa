/*
 * Reads and writes SuggestRequestDto as a JSON object with one required string, query. fromJson
 * skips unknown keys. A JSON null query fails at once, and a missing query fails after the object
 * ends. toJson writes only the query key.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.suggest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuggestRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SuggestRequestDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "query"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "query")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SuggestRequestDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SuggestRequestDto {
        var query: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A -1 result means the key is not "query", so the name and its whole value are
            // skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query",
                    "query", reader)
            }
        }
        reader.endObject()
        // If query appears twice, the later value is used; if it never appears, this throws.
        return SuggestRequestDto(
            query = query ?: throw Util.missingProperty("query", "query", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SuggestRequestDto?) {
        // Null cannot be written without a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.endObject()
    }
}
