/*
 * Reads and writes a NewInfo as a JSON object holding the string dlvrDtDisp and the list
 * dlvrInfoList, both of which are required. fromJson walks the object once, sends each known name
 * to its value adapter and skips any other member together with its value. It checks both fields
 * before constructing the result. toJson writes the two members in the same order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("dlvrDtDisp", "dlvrInfoList")

    /**
     * This adapter is for non-null String, so a JSON null that comes back as null is turned into
     * an error by the caller.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "dlvrDtDisp")

    /**
     * Elements are read by whatever adapter Moshi resolves for DlvrInfo. An exception inside any
     * one element propagates and aborts the whole NewInfo.
     */
    private val arrayListOfDlvrInfoAdapter: JsonAdapter<ArrayList<DlvrInfo>> =
        moshi.adapter(
            Types.newParameterizedType(ArrayList::class.java, DlvrInfo::class.java),
            emptySet(),
            "dlvrInfoList"
        )

    override fun toString(): String = "GeneratedJsonAdapter(NewInfo)"

    override fun fromJson(reader: JsonReader): NewInfo {
        var dlvrDtDisp: String? = null
        var dlvrInfoList: ArrayList<DlvrInfo>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"dlvrInfoList":[]} never reaches this branch and leaves dlvrDtDisp
                // null. That passes the loop and then fails below as a missing property.
                0 -> dlvrDtDisp = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dlvrDtDisp", "dlvrDtDisp", reader)
                1 -> dlvrInfoList = arrayListOfDlvrInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dlvrInfoList", "dlvrInfoList", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        return NewInfo(
            dlvrDtDisp = dlvrDtDisp ?: throw Util.missingProperty("dlvrDtDisp", "dlvrDtDisp", reader),
            dlvrInfoList = dlvrInfoList ?: throw Util.missingProperty("dlvrInfoList", "dlvrInfoList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NewInfo?) {
        // Handling of null values is left to the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("dlvrDtDisp")
        stringAdapter.toJson(writer, value.dlvrDtDisp)

        writer.name("dlvrInfoList")
        arrayListOfDlvrInfoAdapter.toJson(writer, value.dlvrInfoList)

        writer.endObject()
    }
}
