/*
 * Converts a MemberGetRequestDto to and from a JSON object with the keys globalSessionId and
 * infoTypList, passing each value to an adapter obtained from the supplied Moshi instance. Reading
 * matches names against a fixed options table and collects the values in locals. It builds the
 * object only after the closing brace. Writing emits both keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.memberGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MemberGetRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberGetRequestDto>() {

    /**
     * Each name's index here is the case number matched in fromJson, so the order of these names
     * must stay in step with the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("globalSessionId", "infoTypList")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "globalSessionId")

    private val listOfMemberInfoTypeAdapter: JsonAdapter<List<MemberInfoType>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MemberInfoType::class.java),
            emptySet(),
            "infoTypList"
        )

    override fun toString(): String = "GeneratedJsonAdapter(MemberGetRequestDto)"

    override fun fromJson(reader: JsonReader): MemberGetRequestDto {
        var globalSessionId: String? = null
        var infoTypList: List<MemberInfoType>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is accepted for this key. If the key repeats, the later value
                // overwrites the earlier one, so the last occurrence wins.
                0 -> globalSessionId = nullableStringAdapter.fromJson(reader)
                // An explicit null fails at once as an unexpected null. An absent key fails only
                // after the whole object is read, as a missing property, so the two cases give
                // different errors.
                1 -> infoTypList = listOfMemberInfoTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("infoTypList", "infoTypList", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        return MemberGetRequestDto(
            globalSessionId = globalSessionId,
            infoTypList = infoTypList ?: throw Util.missingProperty("infoTypList", "infoTypList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MemberGetRequestDto?) {
        if (value == null) {
            // A null value throws instead of being written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("globalSessionId")
        nullableStringAdapter.toJson(writer, value.globalSessionId)

        writer.name("infoTypList")
        listOfMemberInfoTypeAdapter.toJson(writer, value.infoTypList)
        writer.endObject()
    }
}
