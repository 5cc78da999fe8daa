/*
 * Reads and writes TelAuthConfirmRequestDto as a JSON object with the string keys
 * "telAuthSessionId" and "telNo", sharing one String adapter for both. fromJson collects the two
 * fields in any order, ignores unknown keys, and calls the constructor once the object closes.
 * toJson writes both keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TelAuthConfirmRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TelAuthConfirmRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("telAuthSessionId", "telNo")

    /**
     * One adapter serves both fields because both are non-null Strings; the field name passed in
     * only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "telAuthSessionId")

    override fun toString(): String = "GeneratedJsonAdapter(TelAuthConfirmRequestDto)"

    override fun fromJson(reader: JsonReader): TelAuthConfirmRequestDto {
        var telAuthSessionId: String? = null
        var telNo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a null value fails here with unexpectedNull,
                    // which is distinct from a missing key, which fails after the loop.
                    telAuthSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "telAuthSessionId",
                        "telAuthSessionId",
                        reader
                    )
                }
                1 -> {
                    telNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "telNo",
                        "telNo",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects included, so the reader
                    // stays positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys are required; for example, {"telNo":"1"} reaches this point with
        // telAuthSessionId still null and throws missingProperty.
        return TelAuthConfirmRequestDto(
            telAuthSessionId = telAuthSessionId ?: throw Util.missingProperty(
                "telAuthSessionId",
                "telAuthSessionId", reader
            ),
            telNo = telNo ?: throw Util.missingProperty("telNo", "telNo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TelAuthConfirmRequestDto?) {
        // A null value is rejected rather than written as JSON null; callers that need null
        // handling wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("telAuthSessionId")
        stringAdapter.toJson(writer, value_.telAuthSessionId)
        writer.name("telNo")
        stringAdapter.toJson(writer, value_.telNo)
        writer.endObject()
    }
}
