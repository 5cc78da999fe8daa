/*
 * Reads and writes LotHistoryInfoGetResponseDto as a JSON object with globalSessionId,
 * prpslHistoryList and nextLocator, using delegate adapters obtained from Moshi at construction.
 * fromJson fills nullable locals key by key. It clears one mask bit when nextLocator is seen, then
 * builds the object either directly or through a cached reflective constructor that applies the
 * class default. toJson emits the three fields in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.ArrayList

class LotHistoryInfoGetResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LotHistoryInfoGetResponseDto>() {
    /**
     * The position of each name is the selectName result handled by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId",
            "prpslHistoryList",
            "nextLocator")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "globalSessionId")

    private val arrayListOfPrpslHistoryInfoAdapter:
        JsonAdapter<ArrayList<PrpslHistoryInfo>> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
            PrpslHistoryInfo::class.java), emptySet(), "prpslHistoryList")

    /**
     * nextLocator is read as a boxed Int, so a JSON null arrives as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "nextLocator")

    /**
     * Cached after the first reflective lookup, because that lookup is only needed when
     * nextLocator was absent. Volatile publishes it across threads.
     */
    @Volatile
    private var constructorRef: Constructor<LotHistoryInfoGetResponseDto>? = null

    /**
     * 50 matches the exact length of the resulting string.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("LotHistoryInfoGetResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): LotHistoryInfoGetResponseDto {
        var globalSessionId: String? = null
        var prpslHistoryList: ArrayList<PrpslHistoryInfo>? = null
        // This stays null when the key is missing, but then its mask bit stays set and the class
        // default is used instead.
        var nextLocator: Int? = null
        // Cleared bits mark defaulted parameters that were present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    globalSessionId = stringAdapter.fromJson(reader)
                    // globalSessionId and prpslHistoryList have no mask bit. A JSON null here
                    // throws at once, and an absent key throws missingProperty when the object is
                    // built.
                    if (globalSessionId == null) {
                        throw Util.unexpectedNull("globalSessionId", "globalSessionId", reader)
                    }
                }
                1 -> {
                    prpslHistoryList = arrayListOfPrpslHistoryInfoAdapter.fromJson(reader)
                    if (prpslHistoryList == null) {
                        throw Util.unexpectedNull("prpslHistoryList", "prpslHistoryList", reader)
                    }
                }
                2 -> {
                    // The bit is cleared even for a null value, so an explicit null wins over the
                    // default.
                    nextLocator = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
                    }
        reader.endObject()
        // -5 is -1 with bit 4 cleared, which happens only when nextLocator was read. Any other
        // value (here only -1) means the key was absent.
        if (mask == -5) {
            return LotHistoryInfoGetResponseDto(globalSessionId ?: throw
            Util.missingProperty("globalSessionId", "globalSessionId", reader), prpslHistoryList
                    ?: throw Util.missingProperty("prpslHistoryList", "prpslHistoryList", reader),
            nextLocator)
        } else {
            // The signature is String, ArrayList, boxed Integer, then the int mask and the marker
            // type; newInstance below passes the mask and null for the marker.
            val localConstructor: Constructor<LotHistoryInfoGetResponseDto> =
            this.constructorRef
                    ?: LotHistoryInfoGetResponseDto::class.java.getDeclaredConstructor(String::class.java,
                    ArrayList::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(globalSessionId ?: throw
            Util.missingProperty("globalSessionId", "globalSessionId", reader), prpslHistoryList
                    ?: throw Util.missingProperty("prpslHistoryList", "prpslHistoryList", reader),
                    nextLocator, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LotHistoryInfoGetResponseDto?) {
        // A null object is refused; a nullSafe wrapper is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("globalSessionId")
        stringAdapter.toJson(writer, value_.globalSessionId)
        writer.name("prpslHistoryList")
        arrayListOfPrpslHistoryInfoAdapter.toJson(writer, value_.prpslHistoryList)
        writer.name("nextLocator")
        nullableIntAdapter.toJson(writer, value_.nextLocator)
        writer.endObject()
    }
}
