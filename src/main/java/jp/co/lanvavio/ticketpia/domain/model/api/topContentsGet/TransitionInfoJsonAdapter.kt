/*
 * Reads and writes TransitionInfo as a JSON object through Moshi. Reading matches each key against
 * a fixed name table and decodes transitionTyp as an Int and the other six as nullable strings. A
 * bit mask records which optional keys appeared. If all six appeared, the constructor is called
 * directly; otherwise the Kotlin defaults constructor is looked up once, cached and called with
 * that mask. Writing emits all seven keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransitionInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransitionInfo>() {
    /**
     * The order fixes the indices selectName returns, so it must match the when branches in
     * fromJson and the mask bits they clear.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "transitionTyp",
            "artistCd",
            "eventBundleCd",
            "eventCd",
            "lotRlsCd",
            "rlsCd",
            "url",
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "transitionTyp",
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "artistCd")

    /**
     * Set on first use by fromJson; concurrent first calls may each look the constructor up, but
     * they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TransitionInfo>? = null

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("TransitionInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): TransitionInfo {
        var transitionTyp: Int? = null
        // A set bit k (1 to 6, artistCd through url) means that parameter takes its default; bit 0
        // is never cleared because transitionTyp has no default.
        var mask0 = -1
        var artistCd: String? = null
        var eventBundleCd: String? = null
        var eventCd: String? = null
        var lotRlsCd: String? = null
        var rlsCd: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values, so extra fields are ignored
                    // instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    transitionTyp = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here; an absent key is caught later by
                    // missingProperty.
                    if (transitionTyp == null) {
                        throw Util.unexpectedNull(
                            "transitionTyp",
                            "transitionTyp",
                            reader,
                        )
                    }
                }
                1 -> {
                    artistCd = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed instead of the default.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    eventBundleCd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    eventCd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    lotRlsCd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    rlsCd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff81 is the mask with bits 1 to 6 cleared. If only artistCd and url appear, mask0
        // is 0xffffffbd, so the reflective branch runs and the four missing strings take their
        // defaults.
        return if (mask0 == 0xffffff81.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TransitionInfo(
                transitionTyp = transitionTyp ?: throw Util.missingProperty("transitionTyp", "transitionTyp", reader),
                artistCd = artistCd,
                eventBundleCd = eventBundleCd,
                eventCd = eventCd,
                lotRlsCd = lotRlsCd,
                rlsCd = rlsCd,
                url = url,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TransitionInfo> =
                this.constructorRef ?: TransitionInfo::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the defaults constructor's layout: the seven properties, then
            // mask0, then null for the DefaultConstructorMarker parameter.
            localConstructor.newInstance(
                transitionTyp ?: throw Util.missingProperty("transitionTyp", "transitionTyp", reader),
                artistCd,
                eventBundleCd,
                eventCd,
                lotRlsCd,
                rlsCd,
                url,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: TransitionInfo?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, null strings included; whether a null appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("transitionTyp")
        intAdapter.toJson(writer, value.transitionTyp)
        writer.name("artistCd")
        nullableStringAdapter.toJson(writer, value.artistCd)
        writer.name("eventBundleCd")
        nullableStringAdapter.toJson(writer, value.eventBundleCd)
        writer.name("eventCd")
        nullableStringAdapter.toJson(writer, value.eventCd)
        writer.name("lotRlsCd")
        nullableStringAdapter.toJson(writer, value.lotRlsCd)
        writer.name("rlsCd")
        nullableStringAdapter.toJson(writer, value.rlsCd)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
