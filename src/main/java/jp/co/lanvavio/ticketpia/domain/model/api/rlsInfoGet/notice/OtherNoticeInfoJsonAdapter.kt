/*
 * Reads and writes OtherNoticeInfo as a JSON object with the keys subttl and body through Moshi.
 * fromJson notes in a bit mask which keys appeared, then builds the object either through the
 * plain constructor or through a reflectively found constructor that applies Kotlin defaults,
 * cached in constructorRef. toJson always writes both keys in a fixed order through the one shared
 * nullable string adapter.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.notice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OtherNoticeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OtherNoticeInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subttl", "body")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "subttl")

    @Volatile
    private var constructorRef: Constructor<OtherNoticeInfo>? = null

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("OtherNoticeInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): OtherNoticeInfo {
        var subttl: String? = null
        var body: String? = null
        // Starts with every bit set, and each key read clears its own bit, so a bit still set
        // marks a parameter whose default value must apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    // subttl
                    subttl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // body
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both keys were seen: -1 with bits 0 and 1 cleared is 0xfffffffc,
        // so the plain constructor is enough.
        return if (mask0 == 0xfffffffc.toInt()) {
            OtherNoticeInfo(
                subttl = subttl,
                body = body
            )
        } else {
            // Otherwise the constructor taking the mask and a marker fills the defaults; with only
            // body present the mask is 0xfffffffd, so subttl takes its default. Concurrent first
            // calls may each look this up before it is cached.
            val localConstructor: Constructor<OtherNoticeInfo> = this.constructorRef ?:
            OtherNoticeInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                subttl,
                body,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OtherNoticeInfo?
    ) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subttl")
        nullableStringAdapter.toJson(writer, value_.subttl)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}
