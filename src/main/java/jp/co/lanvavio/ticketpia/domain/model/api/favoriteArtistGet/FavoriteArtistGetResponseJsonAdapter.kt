/*
 * Converts between JSON objects holding "code" and "result" and FavoriteArtistGetResponse values.
 * fromJson matches each key against a fixed name table and hands the values to a String adapter or
 * a nullable DTO adapter. A bit mask then picks either the plain constructor or a constructor
 * found by reflection that applies defaults. toJson writes both keys back in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FavoriteArtistGetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FavoriteArtistGetResponse>() {
    /**
     * selectName returns 0 for "code", 1 for "result" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "code")

    private val nullableFavoriteArtistGetResponseDtoAdapter:
            JsonAdapter<FavoriteArtistGetResponseDto?> =
        moshi.adapter<FavoriteArtistGetResponseDto?>(FavoriteArtistGetResponseDto::class.java,
            emptySet(), "result")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("FavoriteArtistGetResponse").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<FavoriteArtistGetResponse>? = null
    override fun fromJson(reader: JsonReader): FavoriteArtistGetResponse {
        var code: String? = null
        var result: FavoriteArtistGetResponseDto? = null
        // A set bit 1 means "result" was absent; -1 starts with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> {
                    result = nullableFavoriteArtistGetResponseDtoAdapter.fromJson(reader)
                    // Clears bit 1, so -1 (0xffffffff) becomes 0xfffffffd, marking "result" as
                    // supplied even when its value was null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffd only when "result" appeared, so the plain constructor can be
        // used.
        if (mask0 == 0xfffffffd.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return FavoriteArtistGetResponse(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                result = result
            )
        } else {
            val localConstructor = constructorRef ?:
                    FavoriteArtistGetResponse::class.java.getDeclaredConstructor(String::class.java,
            FavoriteArtistGetResponseDto::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing null fills the marker parameter, and a missing "code" still throws
            // before construction.
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                result,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FavoriteArtistGetResponse?) {
        // Callers must wrap this adapter with nullSafe() to write null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("result")
        nullableFavoriteArtistGetResponseDtoAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
