/*
 * Converts between a JSON object and RlsSearchResponseDto using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed options table and passes the value to the
 * shared Int adapter or the list adapter. It builds the object only after the whole JSON object
 * has been read. toJson writes the same three keys in a fixed order. Every field is assigned once
 * at construction, so calls share no mutable state.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RlsSearchResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RlsSearchResponseDto>() {

    /**
     * The position of each name sets its index in fromJson: 0 is count, 1 is nextLocator and 2 is
     * eventList. Reordering these names sends values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count",
        "nextLocator",
        "eventList"
    )

    /**
     * This one Int adapter reads and writes both count and nextLocator, even though it is created
     * under the name count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "count")

    private val listOfRlsSearchEventInfoAdapter: JsonAdapter<List<RlsSearchEventInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RlsSearchEventInfo::class.java),
            emptySet(), "eventList")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RlsSearchResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): RlsSearchResponseDto {
        var count: Int? = null
        var nextLocator: Int? = null
        var eventList: List<RlsSearchEventInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key that is not in options. That key and its value are
            // skipped, so unknown fields are ignored instead of failing.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails here at once because every field is non-null. For example,
                // {"count":null} throws here, while a body with no count key fails later, when the
                // object is built.
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                1 -> nextLocator = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextLocator", "nextLocator", reader)
                2 -> eventList = listOfRlsSearchEventInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventList", "eventList", reader)
            }
        }
        reader.endObject()
        // Missing keys are found only after endObject. If a key appears twice, the later value
        // overwrites the earlier one.
        return RlsSearchResponseDto(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            nextLocator = nextLocator ?: throw Util.missingProperty("nextLocator", "nextLocator", reader),
            eventList = eventList ?: throw Util.missingProperty("eventList", "eventList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RlsSearchResponseDto?) {
        // A null value cannot be written; a nullSafe wrapper is needed for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("nextLocator")
        intAdapter.toJson(writer, value.nextLocator)
        writer.name("eventList")
        listOfRlsSearchEventInfoAdapter.toJson(writer, value.eventList)
        writer.endObject()
    }
}
