/*
 * Converts FavoriteArtistGetRequestDto to and from JSON objects with Moshi, using the keys
 * globalSessionId, infoTyp and locator. fromJson matches names against a prepared option list,
 * skips unknown keys, and records in a bit mask whether infoTyp and locator appeared. If both
 * appeared it calls the plain constructor. Otherwise it calls a reflective defaults constructor,
 * so the data class's own defaults fill the missing ones. toJson writes the three fields through
 * the same nullable adapters.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FavoriteArtistGetRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteArtistGetRequestDto>() {
    /**
     * Order matters here: selectName returns the index into this list, so the cases 0, 1 and 2 in
     * fromJson map to globalSessionId, infoTyp and locator.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId", "infoTyp",
        "locator")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "globalSessionId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "infoTyp")

    /**
     * The reflective constructor is cached on first use; Volatile makes the cached value visible
     * across threads, and a concurrent first call only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FavoriteArtistGetRequestDto>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("FavoriteArtistGetRequestDto").append(')') }

    override fun fromJson(reader: JsonReader): FavoriteArtistGetRequestDto {
        var globalSessionId: String? = null
        var infoTyp: Int? = null
        var locator: String? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> globalSessionId = nullableStringAdapter.fromJson(reader)
                1 -> {
                    infoTyp = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    locator = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, which means both infoTyp and locator were
        // read. If only infoTyp is present, the mask is 0xfffffffd, so the else branch runs.
        return if (mask0 == 0xfffffff9.toInt()) {
            FavoriteArtistGetRequestDto(
                globalSessionId = globalSessionId,
                infoTyp = infoTyp,
                locator = locator
            )
        } else {
            val localConstructor: Constructor<FavoriteArtistGetRequestDto> = this.constructorRef ?:
            FavoriteArtistGetRequestDto::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the defaults constructor which parameters to replace with their
            // declared defaults; the trailing null fills the marker slot.
            localConstructor.newInstance(
                globalSessionId,
                infoTyp,
                locator,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FavoriteArtistGetRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("globalSessionId")
        nullableStringAdapter.toJson(writer, value_.globalSessionId)
        writer.name("infoTyp")
        nullableIntAdapter.toJson(writer, value_.infoTyp)
        writer.name("locator")
        nullableStringAdapter.toJson(writer, value_.locator)
        writer.endObject()
    }
}
