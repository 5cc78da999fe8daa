/*
 * Reads and writes AuthSessionCreateResponseDto as a JSON object with the single key
 * authSessionId. fromJson walks the object's names, decodes the matching value with Moshi's String
 * adapter and skips every other key. toJson writes that one key back.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AuthSessionCreateResponseDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<AuthSessionCreateResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("authSessionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "authSessionId")

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("AuthSessionCreateResponseDto").append(')') }

    override fun fromJson(reader: JsonReader): AuthSessionCreateResponseDto {
        var authSessionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for authSessionId fails here at once, whereas a missing
                // key is only detected after the object ends.
                0 -> authSessionId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("authSessionId", "authSessionId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws, so a returned DTO always has an id; e.g. {} throws, while
        // {"authSessionId":"a","x":1} yields "a".
        return AuthSessionCreateResponseDto(
                authSessionId = authSessionId ?: throw Util.missingProperty("authSessionId",
                        "authSessionId", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value_: AuthSessionCreateResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authSessionId")
        stringAdapter.toJson(writer, value_.authSessionId)
        writer.endObject()
    }
}
