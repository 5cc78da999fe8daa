/*
 * Converts RlsInfoGetRequestDto to and from JSON with one shared nullable-string adapter. fromJson
 * accepts names in any order, skips unknown ones and clears a mask bit per field seen; missing
 * fields are filled through a reflective defaults constructor, looked up once and cached. toJson
 * writes all six fields in fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON Mapper of Request [RlsInfoGetRequestDto].
 */
class RlsInfoGetRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RlsInfoGetRequestDto>() {

    /**
     * Option of JSON.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventCd",
        "rlsCd",
        "lotRlsCd",
        "perfCd",
        "perfDa",
        "perfSttm"
    )

    /**
     * Every property is String?, so this one adapter serves all six fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "eventCd")

    /**
     * Set on the first parse that misses a field and reused after; a race between threads only
     * repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RlsInfoGetRequestDto>? = null

    override fun toString(): String =
        StringBuilder(42).append("GeneratedJsonAdapter(RlsInfoGetRequestDto)").toString()

    override fun fromJson(reader: JsonReader): RlsInfoGetRequestDto {
        reader.beginObject()
        var eventCd: String? = null
        // Each bit is cleared when the matching property is read; set bits fall back to defaults.
        var mask0 = -1
        var rlsCd: String? = null
        var lotRlsCd: String? = null
        var perfCd: String? = null
        var perfDa: String? = null
        var perfSttm: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped so extra payload fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventCd = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the field stays null rather
                    // than taking its default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    rlsCd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    lotRlsCd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    perfCd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    perfDa = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    perfSttm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the six low bits cleared, so every field was present. Example: reading
        // only eventCd and rlsCd gives -1 & ~1 & ~2 = -4, and the bits still set tell the
        // constructor below which four to default.
        if (mask0 == -64) {
            return RlsInfoGetRequestDto(eventCd, rlsCd, lotRlsCd, perfCd, perfDa, perfSttm)
        }
        // Kotlin's default-argument constructor takes the six values, the int mask and a marker
        // parameter.
        val localConstructor: Constructor<RlsInfoGetRequestDto> = this.constructorRef
            ?: RlsInfoGetRequestDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            eventCd,
            rlsCd,
            lotRlsCd,
            perfCd,
            perfDa,
            perfSttm,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RlsInfoGetRequestDto?) {
        // Wrap the adapter with nullSafe() to accept null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are passed on too; whether they appear depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("eventCd")
        nullableStringAdapter.toJson(writer, value_.eventCd)
        writer.name("rlsCd")
        nullableStringAdapter.toJson(writer, value_.rlsCd)
        writer.name("lotRlsCd")
        nullableStringAdapter.toJson(writer, value_.lotRlsCd)
        writer.name("perfCd")
        nullableStringAdapter.toJson(writer, value_.perfCd)
        writer.name("perfDa")
        nullableStringAdapter.toJson(writer, value_.perfDa)
        writer.name("perfSttm")
        nullableStringAdapter.toJson(writer, value_.perfSttm)
        writer.endObject()
    }
}
