/*
 * Converts RlsInfoGetResponse to and from a JSON object with "code" and "result" keys, passing
 * each value to an adapter taken from Moshi. fromJson keeps a bit mask of which defaulted
 * parameters were read. It then builds the object either with the primary constructor or, when
 * "result" was absent, with Kotlin's default-argument constructor, which is found by reflection
 * and cached.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RlsInfoGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RlsInfoGetResponse>() {
    /**
     * The order here sets what selectName returns: 0 for "code", 1 for "result", and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

    private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val resultAdapter: JsonAdapter<RlsInfoGetResponseDto?> = moshi.adapter(RlsInfoGetResponseDto::class.java,
            emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<RlsInfoGetResponse>? = null

    /**
     * A capacity of 40 is exactly the length of "GeneratedJsonAdapter(RlsInfoGetResponse)".
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("RlsInfoGetResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): RlsInfoGetResponse {
        var code: String? = null
        var result: RlsInfoGetResponseDto? = null
        // A set bit marks a parameter that should still take its default; -1 starts with every bit
        // set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for "code" fails here, while a missing "code" key fails later
                // with missingProperty.
                0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                1 -> {
                    result = resultAdapter.fromJson(reader)
                    // Clears bit 1, the "result" parameter, even when the value read is null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffd.toInt()) {
            return RlsInfoGetResponse(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                result = result
            )
        } else {
            // For {"code":"0"}, mask0 stays -1, so the call becomes newInstance("0", null, -1,
            // null) and the set bit 1 selects result's default.
            val localConstructor: Constructor<RlsInfoGetResponse> = this.constructorRef ?:
                    RlsInfoGetResponse::class.java.getDeclaredConstructor(String::class.java,
                    RlsInfoGetResponseDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                result,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RlsInfoGetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
