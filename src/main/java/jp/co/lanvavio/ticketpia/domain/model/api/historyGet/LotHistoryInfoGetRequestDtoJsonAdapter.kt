/*
 * Converts LotHistoryInfoGetRequestDto to and from a JSON object with the keys globalSessionId and
 * locator, using Moshi's String and Int adapters for the values. Reading records in a bit mask
 * whether globalSessionId appeared. It then builds the object through the plain constructor, or,
 * if that key was absent, through a reflected defaults constructor that is cached after first use.
 * Writing always emits both keys.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LotHistoryInfoGetRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LotHistoryInfoGetRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId", "locator")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "globalSessionId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "locator")

    @Volatile
    private var constructorRef: Constructor<LotHistoryInfoGetRequestDto>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("LotHistoryInfoGetRequestDto").append(')')
    }

    override fun fromJson(reader: JsonReader): LotHistoryInfoGetRequestDto {
        var globalSessionId: String? = null
        var locator: Int? = null
        // Every bit starts set; bit 0 is cleared once globalSessionId is seen, even when its value
        // is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    globalSessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor 0x1)
                }
                1 -> {
                    // An explicit JSON null for locator fails here, while a missing locator fails
                    // only after the object ends.
                    locator = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locator",
                            "locator", reader)
                }
            }
        }
        reader.endObject()
        // Only bit 0 cleared (-1 with bit 1 removed gives 0xfffffffe) means globalSessionId was
        // present, so no default is needed.
        if (mask0 == 0xfffffffe.toInt()) {
            return LotHistoryInfoGetRequestDto(
                globalSessionId = globalSessionId,
                locator = locator ?: throw Util.missingProperty("locator", "locator", reader)
            )
        } else {
            // The reflected lookup runs once; later calls reuse the volatile cache, and a race
            // only repeats the lookup.
            val localConstructor: Constructor<LotHistoryInfoGetRequestDto> = this.constructorRef ?:
                    LotHistoryInfoGetRequestDto::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters take their declared defaults; with
            // bit 0 still set, globalSessionId gets its default instead of null.
            return localConstructor.newInstance(
                globalSessionId,
                locator ?: throw Util.missingProperty("locator", "locator", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LotHistoryInfoGetRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("globalSessionId")
        nullableStringAdapter.toJson(writer, value_.globalSessionId)
        writer.name("locator")
        intAdapter.toJson(writer, value_.locator)
        writer.endObject()
    }
}
