/*
 * Converts between JSON objects and ArtistSearchResponse, where code is required and result may be
 * null or absent. While reading, fromJson records in a bit mask whether result was seen and
 * chooses how to build the object from that mask. If result was present it calls the constructor
 * directly; otherwise it calls the Kotlin default-argument constructor through reflection, so the
 * class's own default for result applies. That constructor is looked up once and cached in a
 * volatile field.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.artistSearch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArtistSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArtistSearchResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "code")

    private val nullableArtistSearchResponseDtoAdapter:
            JsonAdapter<ArtistSearchResponseDto?> = moshi.adapter(
            ArtistSearchResponseDto::class.java, emptySet(), "result")

    /**
     * The cache is filled without locking, so two threads may both look up the constructor; this
     * only repeats equivalent work.
     */
    @Volatile
    private var constructorRef: Constructor<ArtistSearchResponse>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ArtistSearchResponse").append(')') }

    override fun fromJson(reader: JsonReader): ArtistSearchResponse {
        var code: String? = null
        var result: ArtistSearchResponseDto? = null
        // With all bits set, every parameter that has a default still takes it; bit 1 (value 2)
        // stands for result, the second constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> {
                    // An explicit JSON null is accepted here and still counts as present, so it
                    // replaces the default.
                    result = nullableArtistSearchResponseDtoAdapter.fromJson(reader)
                    // Clears bit 1, turning -1 into 0xfffffffd.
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
        // The two values are equal only when result was read, so no default is needed and the
        // plain constructor is used.
        if (mask0 == 0xfffffffd.toInt()) {
            return ArtistSearchResponse(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                result = result
            )
        } else {
            // The parameter types follow Kotlin's default-argument constructor: the declared
            // parameters, then the int mask, then the marker, which is passed as null.
            val localConstructor: Constructor<ArtistSearchResponse> = this.constructorRef ?:
            ArtistSearchResponse::class.java.getDeclaredConstructor(String::class.java,
            ArtistSearchResponseDto::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                result,
                mask0,
                null
            )
        }
    }

    /**
     * A null result is handed to the nullable adapter rather than rejected.
     */
    override fun toJson(writer: JsonWriter, value_: ArtistSearchResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("result")
        nullableArtistSearchResponseDtoAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
