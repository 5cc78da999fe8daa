/*
 * Maps TicketHistoryInfoGetResponseDto to and from a JSON object with the keys globalSessionId,
 * ticketHistoryList and nextLocator. Delegate adapters fetched from Moshi at construction do the
 * per-field work. fromJson collects the values in locals and tracks with one mask bit whether
 * nextLocator was present. The final construction goes through the primary constructor when
 * nextLocator was present, and otherwise through a reflectively found constructor that fills in
 * the default, cached in constructorRef. toJson writes the same keys in a fixed order.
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

class TicketHistoryInfoGetResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketHistoryInfoGetResponseDto>() {
    /**
     * The when in fromJson depends on this order: globalSessionId is 0, ticketHistoryList is 1,
     * nextLocator is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId",
            "ticketHistoryList",
            "nextLocator")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "globalSessionId")

    /**
     * The list type is ArrayList, so the delegate must produce that concrete class to match the
     * constructor's parameter.
     */
    private val arrayListOfTicketHistoryInfoAdapter:
        JsonAdapter<ArrayList<TicketHistoryInfo>> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
            TicketHistoryInfo::class.java), emptySet(), "ticketHistoryList")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "nextLocator")

    /**
     * Stays null until some JSON object arrives without nextLocator. Being volatile lets other
     * threads reuse the found constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TicketHistoryInfoGetResponseDto>? = null

    /**
     * 53 is exactly the length of GeneratedJsonAdapter( plus the 31-character class name plus the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("TicketHistoryInfoGetResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): TicketHistoryInfoGetResponseDto {
        var globalSessionId: String? = null
        var ticketHistoryList: ArrayList<TicketHistoryInfo>? = null
        // Read as nullable, so both a JSON null and a missing key leave this null; only the mask
        // tells the two cases apart.
        var nextLocator: Int? = null
        // Cleared bits mark defaulted parameters that were present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys (-1) are skipped, name and then value, so extra server fields do no
            // harm.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    globalSessionId = stringAdapter.fromJson(reader)
                    if (globalSessionId == null) {
                        throw Util.unexpectedNull("globalSessionId", "globalSessionId", reader)
                    }
                }
                1 -> {
                    ticketHistoryList = arrayListOfTicketHistoryInfoAdapter.fromJson(reader)
                    // A JSON null for the list is rejected here rather than being replaced by an
                    // empty list.
                    if (ticketHistoryList == null) {
                        throw Util.unexpectedNull("ticketHistoryList", "ticketHistoryList", reader)
                    }
                }
                2 -> {
                    // Clearing bit 4 turns the mask from -1 into -5 whatever value was read,
                    // including null.
                    nextLocator = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
                    }
        reader.endObject()
        // Only -1 or -5 can occur; -5 means nextLocator was read, so no default is needed.
        if (mask == -5) {
            return TicketHistoryInfoGetResponseDto(globalSessionId ?: throw
            Util.missingProperty("globalSessionId", "globalSessionId", reader), ticketHistoryList
                    ?: throw Util.missingProperty("ticketHistoryList", "ticketHistoryList", reader),
            nextLocator)
        } else {
            // Its parameters match the newInstance call below: the three fields, the mask, and
            // null for the marker.
            val localConstructor: Constructor<TicketHistoryInfoGetResponseDto> =
            this.constructorRef
                    ?: TicketHistoryInfoGetResponseDto::class.java.getDeclaredConstructor(String::class.java,
                    ArrayList::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(globalSessionId ?: throw
            Util.missingProperty("globalSessionId", "globalSessionId", reader), ticketHistoryList
                    ?: throw Util.missingProperty("ticketHistoryList", "ticketHistoryList",
                    reader), nextLocator, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TicketHistoryInfoGetResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // nextLocator is always named here; a null value may be dropped by a writer that does not
        // serialize nulls.
        writer.beginObject()
        writer.name("globalSessionId")
        stringAdapter.toJson(writer, value_.globalSessionId)
        writer.name("ticketHistoryList")
        arrayListOfTicketHistoryInfoAdapter.toJson(writer, value_.ticketHistoryList)
        writer.name("nextLocator")
        nullableIntAdapter.toJson(writer, value_.nextLocator)
        writer.endObject()
    }
}
