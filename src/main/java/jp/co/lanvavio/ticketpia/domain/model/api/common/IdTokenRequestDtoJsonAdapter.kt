/*
 * Converts IdTokenRequestDto to and from a JSON object holding two required strings, authSessionId
 * and codeVerifier. fromJson matches each name against options and reads the values through the
 * one shared string adapter, skipping unknown names, while toJson writes both fields in a fixed
 * order through that adapter. Reading fails on a null or absent field, and writing rejects a null
 * DTO.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IdTokenRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IdTokenRequestDto>() {
    /**
     * The position of each name sets what selectName returns: 0 is authSessionId, 1 is
     * codeVerifier and -1 is any other name, so the when branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authSessionId", "codeVerifier")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authSessionId")
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("IdTokenRequestDto").append(')')
    }
    override fun fromJson(reader: JsonReader): IdTokenRequestDto {
        var authSessionId: String? = null
        var codeVerifier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one; an explicit JSON
                // null fails here at once rather than at the missing-property check below.
                0 -> authSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authSessionId",
                        "authSessionId", reader)
                1 -> codeVerifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeVerifier",
                        "codeVerifier", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdTokenRequestDto(
                authSessionId = authSessionId ?: throw Util.missingProperty("authSessionId", "authSessionId", reader),
                codeVerifier = codeVerifier ?: throw Util.missingProperty("codeVerifier", "codeVerifier", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value_: IdTokenRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authSessionId")
        stringAdapter.toJson(writer, value_.authSessionId)
        writer.name("codeVerifier")
        stringAdapter.toJson(writer, value_.codeVerifier)
        writer.endObject()
    }
}
