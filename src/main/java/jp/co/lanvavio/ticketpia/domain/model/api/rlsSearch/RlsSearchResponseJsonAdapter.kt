/*
 * Reads and writes the outer reply object, which holds a required string code and an optional
 * RlsSearchResponseDto result. The nested result is handed to whatever adapter Moshi supplies for
 * that type. If result is absent from the JSON, it stays null in the built object. toJson always
 * writes code and then result.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RlsSearchResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RlsSearchResponse>() {

    /**
     * Index 0 is code and index 1 is result; fromJson's branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "result"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    /**
     * Unlike code, this adapter's output gets no null check, so a JSON null result is accepted.
     */
    private val nullableRlsSearchResponseDtoAdapter: JsonAdapter<RlsSearchResponseDto?> =
        moshi.adapter(RlsSearchResponseDto::class.java, emptySet(), "result")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RlsSearchResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RlsSearchResponse {
        var code: String? = null
        var result: RlsSearchResponseDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)
                // For example, {"code":"x"} with no result key yields an RlsSearchResponse whose
                // result is null.
                1 -> result = nullableRlsSearchResponseDtoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only code is required; a missing code throws after the whole object has been read.
        return RlsSearchResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            result = result
        )
    }

    override fun toJson(writer: JsonWriter, value: RlsSearchResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("result")
        nullableRlsSearchResponseDtoAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
