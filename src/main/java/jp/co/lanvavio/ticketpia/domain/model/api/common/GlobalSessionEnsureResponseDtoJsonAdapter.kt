package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GlobalSessionEnsureResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GlobalSessionEnsureResponseDto>() {
    /**
     * selectName returns index 0 of these options for globalSessionId and -1 for any other name,
     * which drives the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "globalSessionId"
    )

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("GlobalSessionEnsureResponseDto").append(')')
    }

    /**
     * Reads one JSON object into a local nullable variable and builds the DTO only after
     * endObject, so a missing key is reported after the whole object is consumed. If the same key
     * repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): GlobalSessionEnsureResponseDto {
        reader.beginObject()
        var globalSessionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws unexpectedNull here, while an absent key falls
                // through to missingProperty after the loop.
                0 -> globalSessionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "globalSessionId", "globalSessionId", reader
                    )
            }
        }
        reader.endObject()
        return GlobalSessionEnsureResponseDto(
            globalSessionId = globalSessionId ?: throw Util.missingProperty(
                "globalSessionId", "globalSessionId", reader
            )
        )
    }

    /**
     * Writes the object with the single globalSessionId field through the same string adapter used
     * for reading.
     */
    override fun toJson(writer: JsonWriter, value_: GlobalSessionEnsureResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("globalSessionId")
        stringAdapter.toJson(writer, value_.globalSessionId)
        writer.endObject()
    }
}
