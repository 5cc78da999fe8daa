/*
 * Converts FavoriteArtistGetResponseDto to and from a JSON object through Moshi. On construction
 * it asks the given Moshi for one delegate adapter per field type. fromJson matches each key
 * against the options table, hands the value to the matching delegate, and keeps the results in
 * locals. A bit mask records which of count and nextLocator were read. That mask then decides
 * between the primary constructor and a reflectively found default-filling constructor, which is
 * cached in constructorRef. toJson writes the four keys back in a fixed order through the same
 * delegates.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FavoriteArtistGetResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteArtistGetResponseDto>() {
    /**
     * selectName in fromJson returns a position in this table, so the order of the names here must
     * match the when branches 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId",
            "artistList",
            "count",
            "nextLocator")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "globalSessionId")

    private val listOfArtistInfoAdapter: JsonAdapter<List<ArtistInfo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ArtistInfo::class.java),
            emptySet(), "artistList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "nextLocator")

    /**
     * Looked up on the first object that needs defaults and reused afterwards. It is volatile so
     * that a constructor stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<FavoriteArtistGetResponseDto>? = null

    /**
     * The initial capacity of 50 is exactly the length of the text built here.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("FavoriteArtistGetResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): FavoriteArtistGetResponseDto {
        var globalSessionId: String? = null
        var atristList: List<ArtistInfo>? = null
        // Only a placeholder: if count never appears, its mask bit stays set and the class default
        // replaces this 0.
        var count: Int = 0
        var nextLocator: String? = null
        // Cleared bits mark defaulted parameters that were present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // For an unknown key selectName gives -1, and both the name and its value are skipped
            // so the reader lands on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    globalSessionId = stringAdapter.fromJson(reader)
                    // This rejects an explicit JSON null; a key that is absent is reported later
                    // through missingProperty instead.
                    if (globalSessionId == null) {
                        throw Util.unexpectedNull("globalSessionId", "globalSessionId", reader)
                    }
                }
                1 -> {
                    atristList = listOfArtistInfoAdapter.fromJson(reader)
                    if (atristList == null) {
                        throw Util.unexpectedNull("artistList", "artistList", reader)
                    }
                }
                2 -> {
                    count = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("count", "count", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // A null value is accepted and still clears the bit, so an explicit null
                    // replaces any default with null.
                    nextLocator = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
                    }
        reader.endObject()
        // -13 is -1 with bits 4 and 8 cleared, meaning both count and nextLocator were read.
        // Example: with only count present the mask is -1 and not 4, which is -5, so the else
        // branch runs and nextLocator takes its default.
        if (mask == -13) {
            return FavoriteArtistGetResponseDto(globalSessionId ?: throw Util.missingProperty("globalSessionId", "globalSessionId", reader),
            atristList ?: throw Util.missingProperty("artistList", "artistList", reader),
            count,
            nextLocator)
        } else {
            // The parameter types are the four fields, then the int mask, then the marker type;
            // they line up with the newInstance arguments below, where null fills the marker slot.
            val localConstructor: Constructor<FavoriteArtistGetResponseDto> =
            this.constructorRef
                    ?: FavoriteArtistGetResponseDto::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(globalSessionId ?: throw
            Util.missingProperty("globalSessionId", "globalSessionId", reader),
            atristList ?: throw Util.missingProperty("artistList", "artistList", reader), count,
                    nextLocator, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FavoriteArtistGetResponseDto?) {
        // A null object is refused because this adapter always writes an object; a nullSafe
        // wrapper deals with null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("globalSessionId")
        stringAdapter.toJson(writer, value_.globalSessionId)
        writer.name("artistList")
        listOfArtistInfoAdapter.toJson(writer, value_.artistList)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("nextLocator")
        // Whether a null nextLocator still produces its key depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value_.nextLocator)
        writer.endObject()
    }
}
