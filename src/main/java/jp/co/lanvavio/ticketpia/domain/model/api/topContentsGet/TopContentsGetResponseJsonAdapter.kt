/*
 * Reads and writes TopContentsGetResponse as JSON through Moshi, handing the code string and the
 * optional result object to adapters obtained once at construction. fromJson walks the object's
 * names and records in a bit mask whether result appeared. If it did, the primary constructor is
 * called. If not, Kotlin's default-argument constructor is found by reflection, cached and passed
 * the mask so that result takes its default.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopContentsGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopContentsGetResponse>() {
    /**
     * selectName below returns positions in this list: 0 for code, 1 for result, -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "code")

    private val nullableTopContentsGetResponseDtoAdapter:
            JsonAdapter<TopContentsGetResponseDto?> =
        moshi.adapter<TopContentsGetResponseDto?>(TopContentsGetResponseDto::class.java,
            emptySet(), "result")

    /**
     * The constructor is looked up at most once per cached value, and the volatile field makes the
     * cached value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<TopContentsGetResponse>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TopContentsGetResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TopContentsGetResponse {
        var code: String? = null
        var result: TopContentsGetResponseDto? = null
        // A cleared bit marks a parameter that was read and must not take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for code fails here, while an absent code fails later at
                    // construction. If a name repeats, the last value wins.
                    code = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    result = nullableTopContentsGetResponseDtoAdapter.fromJson(reader)
                    // Clearing bit 1 turns -1 into 0xfffffffd, the value tested after endObject.
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If result was read, the constructor is called directly. Otherwise mask0 is still -1, so
        // result gets its declared default of null.
        if (mask0 == 0xfffffffd.toInt()) {
            return TopContentsGetResponse(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                result = result
            )
        } else {
            // The extra Int and marker parameters match Kotlin's default-argument constructor
            // signature.
            val localConstructor: Constructor<TopContentsGetResponse> =
                this.constructorRef ?: TopContentsGetResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    TopContentsGetResponseDto::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                result,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TopContentsGetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The result name is written even when its value is null.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("result")
        nullableTopContentsGetResponseDtoAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
