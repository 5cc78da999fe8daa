/*
 * Moshi adapter that reads and writes EventLinkInfoGetRequestDto as a JSON object whose only field
 * is lotRlsCd. When reading, each key is matched against the precomputed options table, the value
 * is handed to the shared string adapter, and any other key is skipped with its value. When
 * writing, the same single field is emitted. A null or missing lotRlsCd makes the read fail
 * instead of producing an object.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "nullness:initialization.field.uninitialized",
        "nullness:argument.type.incompatible", "nullness:return.type.incompatible",
        "nullness:assignment.type.incompatible", "nullness:type.argument.type.incompatible")
public class EventLinkInfoGetRequestDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<EventLinkInfoGetRequestDto>() {
    /**
     * For lotRlsCd, selectName returns index 0, and it returns -1 for any name not in this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lotRlsCd")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
            "lotRlsCd")

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    public override fun fromJson(reader: JsonReader): EventLinkInfoGetRequestDto {
        var lotRlsCd: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while an absent key fails later at
                // construction; if the key appears twice, the last value read wins.
                0 -> lotRlsCd = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("lotRlsCd", "lotRlsCd", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventLinkInfoGetRequestDto(
                lotRlsCd = lotRlsCd ?: throw Util.missingProperty("lotRlsCd", "lotRlsCd", reader)
        )
    }

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    public override fun toJson(writer: JsonWriter, value_: EventLinkInfoGetRequestDto?) {
        if (value_ == null) {
            // Callers that need to write a JSON null must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lotRlsCd")
        stringAdapter.toJson(writer, value_.lotRlsCd)
        writer.endObject()
    }

    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("EventLinkInfoGetRequestDto").append(')')
    }
}
