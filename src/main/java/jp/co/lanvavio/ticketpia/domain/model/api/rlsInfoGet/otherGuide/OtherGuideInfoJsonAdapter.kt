/*
 * Converts OtherGuideInfo to and from a JSON object using Moshi, with the keys positionKbn and
 * messageList. fromJson reads the keys in any order into nullable locals, skips unknown keys, and
 * builds the object once the JSON object closes. toJson writes both keys in a fixed order and
 * rejects a null value.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.otherGuide

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OtherGuideInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OtherGuideInfo>() {
    /**
     * The order of these names sets the indexes that selectName returns: 0 is positionKbn and 1 is
     * messageList, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("positionKbn", "messageList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "positionKbn")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "messageList")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("OtherGuideInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): OtherGuideInfo {
        var positionKbn: Int? = null
        var messageList: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, so unknown keys fall to the skip
            // branch.
            when (reader.selectName(options)) {
                0 -> {
                    positionKbn = intAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, which is a different error from
                    // the key being absent.
                    if (positionKbn == null) {
                        throw Util.unexpectedNull("positionKbn", "positionKbn", reader)
                    }
                }
                1 -> {
                    messageList = listOfStringAdapter.fromJson(reader)
                    if (messageList == null) {
                        throw Util.unexpectedNull("messageList", "messageList", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key is repeated, the last value read wins. If a key never appears, its local stays
        // null and missingProperty is thrown.
        return OtherGuideInfo(
            positionKbn = positionKbn ?: throw Util.missingProperty("positionKbn", "positionKbn", reader),
            messageList = messageList ?: throw Util.missingProperty("messageList", "messageList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OtherGuideInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("positionKbn")
        intAdapter.toJson(writer, value_.positionKbn)
        writer.name("messageList")
        listOfStringAdapter.toJson(writer, value_.messageList)
        writer.endObject()
    }
}
