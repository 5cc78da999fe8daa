/*
 * Converts TopContentsInfo to and from a JSON object with Moshi. fromJson reads keys in any order
 * into local variables and records in a bit mask which nullable optional keys appeared. It then
 * builds the object through the ordinary constructor, or through the Kotlin default-argument
 * constructor found by reflection when any optional key was absent. toJson writes all five
 * properties in a fixed order, and both directions share the field adapters made from the Moshi
 * instance.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [TopContentsInfo].
 */
public class TopContentsInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopContentsInfo>() {
    /**
     * This key order fixes the indices selectName returns, 0 for title through 4 for
     * transitionInfo, so reordering it means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "imageUrl", "perfTerm",
        "description", "transitionInfo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "imageUrl")

    private val transitionInfoAdapter: JsonAdapter<TransitionInfo> =
        moshi.adapter(TransitionInfo::class.java, emptySet(), "transitionInfo")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("TopContentsInfo").append(')')
        }

    /**
     * Filled by the first fromJson call that needs default arguments and reused afterwards;
     * volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<TopContentsInfo>? = null

    override fun fromJson(reader: JsonReader): TopContentsInfo {
        var title: String? = null
        var imageUrl: String? = null
        var perfTerm: String? = null
        var description: String? = null
        var transitionInfo: TransitionInfo? = null
        // Cleared bits mark optional properties that were present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped, and a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required key fails here, whereas a missing key fails only
                    // after the object ends.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                1 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 here, like bit 2 for perfTerm and bit 3 for description,
                    // tells the default constructor to keep the parsed value.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    perfTerm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    transitionInfo = transitionInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transitionInfo", "transitionInfo", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is -1 with bits 1 to 3 cleared, so this matches only when all three optional
        // keys appeared; with only imageUrl present, mask0 is 0xfffffffd and the reflective path
        // runs.
        if (mask0 == 0xfffffff1.toInt()) {
            return TopContentsInfo(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                imageUrl = imageUrl,
                perfTerm = perfTerm,
                description = description,
                transitionInfo = transitionInfo ?: throw Util.missingProperty("transitionInfo",
                    "transitionInfo", reader)
            )
        }
        // The trailing Int and marker parameters are the mask and placeholder slots of the Kotlin
        // default-argument constructor.
        val constructor = constructorRef ?: TopContentsInfo::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            TransitionInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also {
                this.constructorRef = it
            }
        // Bits still set in mask0 make this constructor use the declared defaults for the absent
        // optional properties.
        return constructor.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            imageUrl,
            perfTerm,
            description,
            transitionInfo ?: throw Util.missingProperty("transitionInfo", "transitionInfo",
                reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TopContentsInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("perfTerm")
        nullableStringAdapter.toJson(writer, value_.perfTerm)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("transitionInfo")
        transitionInfoAdapter.toJson(writer, value_.transitionInfo)
        writer.endObject()
    }
}
