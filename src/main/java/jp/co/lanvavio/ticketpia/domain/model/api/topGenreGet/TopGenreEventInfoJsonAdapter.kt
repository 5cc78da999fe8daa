/*
 * Converts TopGenreEventInfo to and from JSON objects through Moshi. fromJson collects values into
 * locals and a bitmask of the optional keys it read. It then calls either the plain constructor or
 * the reflective default-argument constructor cached in constructorRef. toJson writes the five
 * properties in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopGenreEventInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopGenreEventInfo>() {

    /**
     * selectName returns positions in this list, so the order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventBundleCd",
        "eventCd",
        "mttlNm",
        "imageUrl",
        "perfTerm"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "eventBundleCd")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "mttlNm")

    /**
     * Volatile so a constructor stored by one thread is visible to others; later calls reuse it
     * instead of looking it up again.
     */
    @Volatile
    private var constructorRef: Constructor<TopGenreEventInfo>? = null

    override fun fromJson(reader: JsonReader): TopGenreEventInfo {
        var eventBundleCd: String? = null
        var eventCd: String? = null
        var mttlNm: String? = null
        var imageUrl: String? = null
        var perfTerm: String? = null

        // Each optional property read clears its bit; the default-argument constructor uses the rest
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // A key that appears twice is read twice, so its last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    eventBundleCd = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    eventCd = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    // mttlNm owns bit 2 but never clears it, since it has no default.
                    mttlNm = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mttlNm", "mttlNm", reader)
                }
                3 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    perfTerm = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped along with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFE4 is -1 with bits 0, 1, 3 and 4 cleared (1+2+8+16=0x1B), so all four optional
        // keys were present and no defaults are needed.
        if (mask == 0xFFFFFFE4.toInt()) {
            return TopGenreEventInfo(
                eventBundleCd = eventBundleCd,
                eventCd = eventCd,
                mttlNm = mttlNm ?: throw Util.missingProperty("mttlNm", "mttlNm", reader),
                imageUrl = imageUrl,
                perfTerm = perfTerm
            )
        }

        val ctor = constructorRef ?: TopGenreEventInfo::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Set bits mark the parameters that take their defaults; an object with only mttlNm and
        // eventCd leaves bits 0, 3 and 4 set, so eventBundleCd, imageUrl and perfTerm become null.
        return ctor.newInstance(
            eventBundleCd,
            eventCd,
            mttlNm ?: throw Util.missingProperty("mttlNm", "mttlNm", reader),
            imageUrl,
            perfTerm,
            mask,
            null // DefaultConstructorMarker
        )
    }

    override fun toJson(writer: JsonWriter, value: TopGenreEventInfo?) {
        // Callers that need null handling wrap this adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("eventBundleCd")
        nullableStringAdapter.toJson(writer, value.eventBundleCd)

        writer.name("eventCd")
        nullableStringAdapter.toJson(writer, value.eventCd)

        writer.name("mttlNm")
        stringAdapter.toJson(writer, value.mttlNm)

        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)

        writer.name("perfTerm")
        nullableStringAdapter.toJson(writer, value.perfTerm)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("TopGenreEventInfo").append(')')
        }
}
