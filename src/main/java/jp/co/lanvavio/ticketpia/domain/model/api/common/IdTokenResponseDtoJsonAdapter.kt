/*
 * Converts IdTokenResponseDto to and from a JSON object with one required string, idToken.
 * fromJson reads names until the object ends, taking idToken through the shared string adapter and
 * skipping any other name together with its value; toJson writes the single field. A null or
 * absent idToken makes reading fail, and a null DTO makes writing throw.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IdTokenResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IdTokenResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idToken")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "idToken")
    /**
     * Capacity 40 matches the length of the result: 21 characters for the prefix, 18 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("IdTokenResponseDto").append(')')
    }
    override fun fromJson(reader: JsonReader): IdTokenResponseDto {
        var idToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken", "idToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdTokenResponseDto(
                idToken = idToken ?: throw Util.missingProperty("idToken", "idToken", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value_: IdTokenResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idToken")
        stringAdapter.toJson(writer, value_.idToken)
        writer.endObject()
    }
}
