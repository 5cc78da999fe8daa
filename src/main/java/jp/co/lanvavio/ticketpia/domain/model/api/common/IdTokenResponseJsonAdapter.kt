/*
 * Reads and writes IdTokenResponse as a JSON object with "code" and "result", handing each value
 * to an adapter supplied by the given Moshi. fromJson records in a bit mask whether "result"
 * appeared. It then builds the object through the plain constructor, or, if "result" was absent,
 * through a defaults constructor that is looked up once and cached.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IdTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IdTokenResponse>() {
    /**
     * selectName returns 0 for "code", 1 for "result" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    private val nullableIdTokenResponseDtoAdapter: JsonAdapter<IdTokenResponseDto?> = moshi.adapter(
        IdTokenResponseDto::class.java,
        emptySet(),
        "result"
    )

    @Volatile
    private var constructorRef: Constructor<IdTokenResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(IdTokenResponse)"

    override fun fromJson(reader: JsonReader): IdTokenResponse {
        var code: String? = null
        var result: IdTokenResponseDto? = null
        // Bit 1 is cleared when "result" is read, so -1 means "result" was absent and -3 means it
        // was present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for "code" fails here, while a missing "code" key
                    // fails only after the loop.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "code", reader)
                }
                1 -> {
                    result = nullableIdTokenResponseDtoAdapter.fromJson(reader)
                    // The bit is cleared even when the value is a JSON null, so an explicit null
                    // is kept instead of the constructor default.
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // Example: {"code":"x"} leaves the mask at -1 and takes the else branch, while
        // {"code":"x","result":null} gives -3 and comes here.
        if (mask0 == -3) {
            return IdTokenResponse(
                code = code ?: throw Util.missingProperty("code", "code",
                    reader),
                result = result
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            // Two concurrent first calls may both look the constructor up, which only repeats the
            // work.
            if (localConstructor == null) {
                @Suppress("DEPRECATION")
                localConstructor =
                    IdTokenResponse::class.java.getDeclaredConstructor(String::class.java,
                    IdTokenResponseDto::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Bit 1 still set in mask0 makes the constructor apply the declared default for
            // result, and the final null fills the marker parameter.
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                result,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IdTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        // The "result" key is written even when result is null.
        writer.name("result")
        nullableIdTokenResponseDtoAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
