/*
 * Converts SgList to and from a JSON object for Moshi. Reading walks the object's keys, matches
 * each against a fixed name table, reads both strings through one shared String adapter and skips
 * unknown keys. It builds SgList only after the object closes. Writing emits both fields in a
 * fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SgListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SgList>() {

    /**
     * The order here sets the indexes that the when branches use: selectName returns 0 for
     * sgValue, 1 for sgLabel and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sgValue", "sgLabel")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sgValue")

    override fun fromJson(reader: JsonReader): SgList? {
        // Null means the key has not been seen yet. An explicit JSON null is rejected as it is
        // read, so null after the loop means the key was absent.
        var sgValue: String? = null
        var sgLabel: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sgValue = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("sgValue", "sgValue", reader)
                1 -> sgLabel = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("sgLabel", "sgLabel", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SgList(
            sgValue = sgValue ?: throw Util.missingProperty("sgValue", "sgValue", reader),
            sgLabel = sgLabel ?: throw Util.missingProperty("sgLabel", "sgLabel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SgList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sgValue")
        stringAdapter.toJson(writer, value_.sgValue)
        writer.name("sgLabel")
        stringAdapter.toJson(writer, value_.sgLabel)
        writer.endObject()
    }

    /**
     * 28 is only the starting buffer size. The result reads GeneratedJsonAdapter(SgList).
     */
    override fun toString() = buildString(28) {
        append("GeneratedJsonAdapter(")
        append("SgList")
        append(')')
    }
}
