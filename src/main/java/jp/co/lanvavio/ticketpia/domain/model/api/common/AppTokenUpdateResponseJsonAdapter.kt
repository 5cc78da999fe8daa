/*
 * Converts AppTokenUpdateResponse to and from a JSON object with keys "code" and "result",
 * delegating values to Moshi's String and AppTokenUpdateResponseDto adapters. Reading skips
 * unknown keys and requires a non-null code. Writing emits both keys.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AppTokenUpdateResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<AppTokenUpdateResponse>() {
    /**
     * Index 0 selects "code" and index 1 selects "result", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    private val nullableAppTokenUpdateResponseDtoAdapter:
            JsonAdapter<AppTokenUpdateResponseDto?> =
            moshi.adapter(AppTokenUpdateResponseDto::class.java, emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<AppTokenUpdateResponse>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("AppTokenUpdateResponse").append(')') }

    override fun fromJson(reader: JsonReader): AppTokenUpdateResponse {
        var code: String? = null
        var result: AppTokenUpdateResponseDto? = null
        // A bit left set means that parameter takes its default, so -1 starts with every optional
        // argument defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                1 -> {
                    result = nullableAppTokenUpdateResponseDtoAdapter.fromJson(reader)
                    // Clearing bit 1 marks result as supplied even if its JSON value was null,
                    // e.g. -1 becomes -3 (0xfffffffd).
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
        // When result was present, the primary constructor is called directly and no reflection is
        // needed.
        if (mask0 == 0xfffffffd.toInt()) {
            return AppTokenUpdateResponse(
                    code = code ?: throw Util.missingProperty("code", "code", reader),
                    result = result
                )
        }
        val localConstructor: Constructor<AppTokenUpdateResponse> = this.constructorRef ?:
                AppTokenUpdateResponse::class.java.getDeclaredConstructor(String::class.java,
                AppTokenUpdateResponseDto::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Because bit 1 is still set, result takes its declared default; the trailing null fills
        // the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            code ?: throw Util.missingProperty("code", "code", reader),
            result,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppTokenUpdateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, in the same order as the options.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("result")
        nullableAppTokenUpdateResponseDtoAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
