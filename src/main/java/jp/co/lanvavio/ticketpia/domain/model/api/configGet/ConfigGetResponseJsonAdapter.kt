/*
 * Converts a JSON object with "code" and "result" keys to and from ConfigGetResponse using Moshi.
 * fromJson matches each name against a fixed option list, hands the value to a String or
 * ConfigGetResponseDto adapter, and records in a bit mask whether "result" appeared. If it did,
 * the constructor is called directly; if not, a constructor that takes the mask is found once by
 * reflection, cached and reused. toJson writes both keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigGetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConfigGetResponse>() {
    /**
     * The index of each name is the value selectName returns, so 0 is "code" and 1 is "result".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val nullableConfigGetResponseDtoAdapter: JsonAdapter<ConfigGetResponseDto?> =
        moshi.adapter(ConfigGetResponseDto::class.java, emptySet(), "result")

    /**
     * Volatile, so a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigGetResponse>? = null

    override fun fromJson(reader: JsonReader): ConfigGetResponse {
        var code: String? = null
        var result: ConfigGetResponseDto? = null
        // All bits start set, and a set bit asks the constructor to use a default; bit 1 stands
        // for result.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> {
                    result = nullableConfigGetResponseDtoAdapter.fromJson(reader)
                    // -1 and -3 gives -3, so result counts as supplied even when its JSON value is
                    // null.
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()

        return if (mask0 == -3) {
            ConfigGetResponse(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                result = result
            )
        } else {
            // The trailing null passed after the mask fills the marker parameter.
            val localConstructor = constructorRef ?: ConfigGetResponse::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    ConfigGetResponseDto::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                result,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConfigGetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("result")
        nullableConfigGetResponseDtoAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ConfigGetResponse").append(')')
    }
}
