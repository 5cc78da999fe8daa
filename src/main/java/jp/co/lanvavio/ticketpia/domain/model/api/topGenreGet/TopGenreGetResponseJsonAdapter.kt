/*
 * Converts TopGenreGetResponse to and from JSON with Moshi, passing code to a String adapter and
 * result to a nullable DTO adapter. fromJson matches each key by its index in the options, skips
 * unknown keys and uses a bitmask to record whether result appeared. The object is then built with
 * its normal constructor, or with the reflective default-argument constructor so that an absent
 * result takes its declared default.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopGenreGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TopGenreGetResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "result")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "code")

    private val nullableTopGenreGetResponseDtoAdapter: JsonAdapter<TopGenreGetResponseDto?> =
        moshi.adapter(TopGenreGetResponseDto::class.java, kotlin.collections.emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<TopGenreGetResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TopGenreGetResponse)"

    override fun fromJson(reader: JsonReader): TopGenreGetResponse {
        var code: String? = null
        var result: TopGenreGetResponseDto? = null
        // All bits set means no defaultable parameter has been seen yet; bit 1 stands for result.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    // A JSON null for code fails here at once, before the missing-property check
                    // runs.
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    result = nullableTopGenreGetResponseDtoAdapter.fromJson(reader)
                    // Clearing bit 1 turns -1 into -3, which marks result as given even when its
                    // JSON value was null.
                    mask0 = mask0 and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -3 means every defaultable parameter arrived, so the plain constructor is
        // enough; code must still have been read.
        return if (mask0 == -3) {
            TopGenreGetResponse(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                result = result
            )
        } else {
            // The constructor that takes a mask and a marker is looked up once and cached; with
            // the volatile field, a racing thread at worst repeats the lookup.
            val localConstructor: Constructor<TopGenreGetResponse> = this.constructorRef ?:
            TopGenreGetResponse::class.java.getDeclaredConstructor(String::class.java, TopGenreGetResponseDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // A mask of -1 makes the constructor apply result's default value.
            localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                result,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TopGenreGetResponse?) {
        if (value == null) {
            // Null top-level values are rejected; callers who need them wrap this adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        // The result key is written on every call, even when value.result is null.
        writer.name("result")
        nullableTopGenreGetResponseDtoAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
