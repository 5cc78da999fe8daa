/*
 * Reads and writes an Area as a JSON object keyed value, label and prefectureValues, where the
 * first two are strings and the last is a list of strings. fromJson scans keys in any order and
 * collects each value into a nullable local. It then requires all three values before calling the
 * Area constructor. toJson emits the three keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AreaJsonAdapter(moshi: Moshi) : JsonAdapter<Area>() {
    /**
     * Indexes 0, 1 and 2 of this table are the cases matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "label", "prefectureValues")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")
    /**
     * The list goes through the adapter Moshi provides for the parameterized type List<String>.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "prefectureValues")

    override fun toString(): String = "GeneratedJsonAdapter(${"Area"})"

    override fun fromJson(reader: JsonReader): Area {
        reader.beginObject()
        var value_: String? = null
        var label: String? = null
        var prefectureValues: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the name and then the value leaves the reader on the next key of
                    // the same object.
                    reader.skipName()
                    reader.skipValue()
                }

                // The first argument of unexpectedNull and missingProperty is the name reported
                // for the property, value__, and the second is the JSON key, value.
                0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                2 ->
                    prefectureValues =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "prefectureValues",
                            "prefectureValues",
                            reader,
                        )
            }
        }
        reader.endObject()
        // A key that was present with a null value has already thrown inside the loop; here only
        // keys that never appeared throw.
        return Area(
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            prefectureValues = prefectureValues ?: throw Util.missingProperty(
                "prefectureValues",
                "prefectureValues",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: Area?) {
        // Writing null throws; the message points callers to nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("prefectureValues")
        listOfStringAdapter.toJson(writer, value.prefectureValues)
        writer.endObject()
    }
}
