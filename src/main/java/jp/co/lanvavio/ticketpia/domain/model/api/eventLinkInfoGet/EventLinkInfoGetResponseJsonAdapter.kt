/*
 * Converts between JSON objects with "code" and "result" keys and EventLinkInfoGetResponse values,
 * using Moshi. fromJson walks the object once, hands each known key to its field adapter and skips
 * unknown keys. It then builds the value through the plain constructor, or through a reflectively
 * found defaults constructor when "result" was absent. That constructor is cached across calls.
 * toJson writes both keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventLinkInfoGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventLinkInfoGetResponse>() {
    /**
     * selectName returns an index into this list, so 0 means "code" and 1 means "result"; the when
     * in fromJson depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "code")

    private val nullableEventLinkInfoGetResponseDtoAdapter:
			JsonAdapter<EventLinkInfoGetResponseDto?> =
        moshi.adapter(EventLinkInfoGetResponseDto::class.java, emptySet(), "result")

    /**
     * Caches the reflective lookup; Volatile makes one thread's stored value visible to others,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EventLinkInfoGetResponse>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("EventLinkInfoGetResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): EventLinkInfoGetResponse {
        var code: String? = null
        var result: EventLinkInfoGetResponseDto? = null
        // Starts with all bits set; clearing bit 1 records that "result", the second constructor
        // parameter, was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)
                1 -> {
                    result = nullableEventLinkInfoGetResponseDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "result" present, -1 and 0xfffffffd gives exactly 0xfffffffd, so the plain
        // constructor runs; otherwise bit 1 stays set and Kotlin's defaults constructor fills
        // result from its declared default.
        if (mask0 == 0xfffffffd.toInt()) {
            return EventLinkInfoGetResponse(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                result = result
            )
        } else {
            val localConstructor: Constructor<EventLinkInfoGetResponse> =
                this.constructorRef ?:
                EventLinkInfoGetResponse::class.java.getDeclaredConstructor(String::class.java,
                    EventLinkInfoGetResponseDto::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                result,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: EventLinkInfoGetResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("result")
        nullableEventLinkInfoGetResponseDtoAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
