/*
 * Reads and writes EventLinkInfoGetResponseDto as a JSON object whose only known key,
 * eventLinkInfoList, holds a list parsed by a Moshi list adapter. Any other key is skipped, and
 * fromJson throws if the list is null or absent.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * イベント紐付き情報取得 レスポンスJsonAdapter
 */
class EventLinkInfoGetResponseDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventLinkInfoGetResponseDto>() {

    private val options = JsonReader.Options.of("eventLinkInfoList")

    private val listOfEventLinkInfoAdapter = moshi.adapter<List<EventLinkInfo>>(
        Types.newParameterizedType(List::class.java,
            EventLinkInfo::class.java),
        emptySet(), "eventLinkInfoList")

    override fun toString(): String {
        // 49 is the exact length of the result: 21 characters of prefix, 27 of class name and 1
        // for the closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(")
            append("EventLinkInfoGetResponseDto")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): EventLinkInfoGetResponseDto {
        reader.beginObject()

        // This stays null until the key is read, which lets the end of fromJson tell an absent key
        // from a present one.
        var eventLinkInfoList: List<EventLinkInfo>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null is rejected here, but a present, empty array [] is accepted and yields
                // an empty list.
                0 -> eventLinkInfoList = listOfEventLinkInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventLinkInfoList",
                        "eventLinkInfoList",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return EventLinkInfoGetResponseDto(
            eventLinkInfoList = eventLinkInfoList ?: throw Util.missingProperty(
                "eventLinkInfoList", "eventLinkInfoList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventLinkInfoGetResponseDto?) {
        // Nullable values have to go through an adapter wrapped with nullSafe(), which handles
        // null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                " values.")
        }
        writer.beginObject()
        writer.name("eventLinkInfoList")
        listOfEventLinkInfoAdapter.toJson(writer, value_.eventLinkInfoList)
        writer.endObject()
    }
}
