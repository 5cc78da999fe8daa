/*
 * Converts TelAuthEndpointRequestDto to and from a JSON object with Moshi. Field names are matched
 * against a fixed options table. Each value goes through a String adapter obtained from the Moshi
 * instance, and unknown keys are skipped.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING", "DEPRECATION")
class TelAuthEndpointRequestDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<TelAuthEndpointRequestDto>() {

    /**
     * The order of names sets the indexes that selectName returns: 0 for globalSessionId and 1 for
     * authMethodKbn.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("globalSessionId", "authMethodKbn")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "globalSessionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "authMethodKbn")

    override fun toString(): String = "GeneratedJsonAdapter(TelAuthEndpointRequestDto)"

    override fun fromJson(reader: JsonReader): TelAuthEndpointRequestDto {
        reader.beginObject()
        var globalSessionId_: String? = null
        var authMethodKbn_: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> globalSessionId_ = nullableStringAdapter.fromJson(reader)

                // An explicit JSON null for authMethodKbn throws here, while globalSessionId
                // accepts null.
                1 -> authMethodKbn_ = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("authMethodKbn", "authMethodKbn", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing authMethodKbn throws, but a missing globalSessionId stays null, so
        // {"authMethodKbn":"1"} yields globalSessionId = null.
        return TelAuthEndpointRequestDto(globalSessionId_,
                authMethodKbn_ ?: throw Util.missingProperty("authMethodKbn", "authMethodKbn",
                reader))
    }

    override fun toJson(writer: JsonWriter, value: TelAuthEndpointRequestDto?) {
        // A null value is rejected, so callers that need null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options table.
        writer.name("globalSessionId")
        nullableStringAdapter.toJson(writer, value.globalSessionId)
        writer.name("authMethodKbn")
        stringAdapter.toJson(writer, value.authMethodKbn)
        writer.endObject()
    }
}
