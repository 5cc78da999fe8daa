/*
 * Converts between JSON objects and EventLinkInfo values with Moshi, mapping six keys. "img" may
 * be null or absent, while the other five must be present and non-null. fromJson reads keys in any
 * order, sends "img" to a nullable string adapter and the rest to a non-null one, and skips
 * unknown keys. After the object closes it checks the required fields. A mask recording whether
 * "img" appeared picks the plain constructor or a cached reflective defaults constructor. toJson
 * writes all six keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventLinkInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventLinkInfo>() {
    /**
     * Index order drives the when in fromJson: 0 is mttlNm through 5 prefectureNm.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mttlNm", "img", "imgCredit",
        "url", "perfDate", "prefectureNm")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "mttlNm")

    /**
     * Only img uses this adapter, so a JSON null for img is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "img")

    @Volatile
    private var constructorRef: Constructor<EventLinkInfo>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("EventLinkInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): EventLinkInfo {
        var mttlNm: String? = null
        var img: String? = null
        // Tracks whether img was read: img is the second constructor parameter, so bit 1 is
        // cleared when it appears.
        var mask0 = -1
        var imgCredit: String? = null
        var url: String? = null
        var perfDate: String? = null
        var prefectureNm: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull at once; a key missing altogether is only
                // caught after endObject, by missingProperty.
                0 -> mttlNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mttlNm",
                    "mttlNm", reader)
                1 -> {
                    img = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> imgCredit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgCredit",
                    "imgCredit", reader)
                3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                    "url", reader)
                4 -> perfDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perfDate",
                    "perfDate", reader)
                5 -> prefectureNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefectureNm",
                    "prefectureNm", reader)
                -1 -> {
                    // Unknown keys have both name and value skipped so the reader stays aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with "img":null still clears bit 1, so mask0 equals 0xfffffffd and
        // the plain constructor gets img = null; with no img key, mask0 stays -1.
        if (mask0 == 0xfffffffd.toInt()) {
            return EventLinkInfo(
                mttlNm = mttlNm ?: throw Util.missingProperty("mttlNm", "mttlNm", reader),
                img = img,
                imgCredit = imgCredit ?: throw Util.missingProperty("imgCredit", "imgCredit",
                    reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                perfDate = perfDate ?: throw Util.missingProperty("perfDate", "perfDate",
                    reader),
                prefectureNm = prefectureNm ?: throw Util.missingProperty("prefectureNm",
                    "prefectureNm", reader)
            )
        } else {
            // Reflective path: Kotlin's defaults constructor takes the six values plus the mask
            // and a null marker, and because bit 1 is set, img takes its declared default.
            val localConstructor: Constructor<EventLinkInfo> = this.constructorRef ?:
                EventLinkInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                mttlNm ?: throw Util.missingProperty("mttlNm", "mttlNm", reader),
                img,
                imgCredit ?: throw Util.missingProperty("imgCredit", "imgCredit", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                perfDate ?: throw Util.missingProperty("perfDate", "perfDate", reader),
                prefectureNm ?: throw Util.missingProperty("prefectureNm", "prefectureNm", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: EventLinkInfo?) {
        // Null values are rejected here; callers must wrap the adapter with nullSafe to write
        // them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mttlNm")
        stringAdapter.toJson(writer, value.mttlNm)
        writer.name("img")
        nullableStringAdapter.toJson(writer, value.img)
        writer.name("imgCredit")
        stringAdapter.toJson(writer, value.imgCredit)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("perfDate")
        stringAdapter.toJson(writer, value.perfDate)
        writer.name("prefectureNm")
        stringAdapter.toJson(writer, value.prefectureNm)
        writer.endObject()
    }
}
