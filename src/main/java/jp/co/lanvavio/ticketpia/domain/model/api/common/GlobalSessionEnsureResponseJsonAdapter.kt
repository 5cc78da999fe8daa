/*
 * Converts GlobalSessionEnsureResponse to and from JSON with Moshi: code is a required string, and
 * result is a nested GlobalSessionEnsureResponseDto that may be null. While reading, a bitmask
 * records whether result appeared. If it did, the primary constructor is called directly.
 * Otherwise a synthetic constructor, found by reflection and cached in a field, receives the mask
 * so the class's own default for result is used. Writing always emits both names and passes result
 * to the nullable adapter even when it is null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GlobalSessionEnsureResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GlobalSessionEnsureResponse>() {
    @Volatile
    private var constructorRef: Constructor<GlobalSessionEnsureResponse>? = null

    /**
     * Index 0 is code and index 1 is result; other names give -1 and are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "result")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )
    private val nullableGlobalSessionEnsureResponseDtoAdapter: JsonAdapter<GlobalSessionEnsureResponseDto?> =
        moshi.adapter(
            GlobalSessionEnsureResponseDto::class.java, emptySet(), "result"
        )

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("GlobalSessionEnsureResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GlobalSessionEnsureResponse {
        reader.beginObject()
        var code: String? = null
        var result: GlobalSessionEnsureResponseDto? = null
        // Each set bit marks a parameter whose default should apply. Starting from -1 (all bits
        // set), reading result clears bit 1, which gives 0xfffffffd, that is -3. Bit 0, for code,
        // is never cleared here.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code", "code", reader
                )

                1 -> {
                    result = nullableGlobalSessionEnsureResponseDtoAdapter.fromJson(reader)
                    // Clear bit 1: "result" was present, so its default value is not used.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Only the exact value -3 means result was read. If result was absent, the mask is still
        // -1 and this check fails. A missing code throws missingProperty on either path.
        if (mask0 == 0xfffffffd.toInt()) {
            return GlobalSessionEnsureResponse(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                result = result
            )
        }
        // "result" was absent: go through the synthetic constructor so its default value applies.
        val localConstructor: Constructor<GlobalSessionEnsureResponse> = this.constructorRef
            ?: GlobalSessionEnsureResponse::class.java.getDeclaredConstructor(
                String::class.java,
                GlobalSessionEnsureResponseDto::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing arguments are the mask, whose set bit 1 requests result's default, and null
        // for the marker parameter. The result value passed here is null and is ignored in favor
        // of that default.
        return localConstructor.newInstance(
            code ?: throw Util.missingProperty("code", "code", reader),
            result,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GlobalSessionEnsureResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("result")
        nullableGlobalSessionEnsureResponseDtoAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
