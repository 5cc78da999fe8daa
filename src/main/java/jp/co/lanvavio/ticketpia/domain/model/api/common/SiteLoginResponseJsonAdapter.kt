/*
 * Converts between JSON objects with the keys "code" and "result" and SiteLoginResponse instances,
 * using a String adapter and a nullable SiteLoginResponseDto adapter taken from the given Moshi
 * instance. fromJson records in a bit mask which properties were read. It then either calls the
 * constructor directly or calls a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes both keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SiteLoginResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SiteLoginResponse>() {
    /**
     * Index order matters: selectName returns 0 for "code" and 1 for "result", matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val nullableSiteLoginResponseDtoAdapter:
            JsonAdapter<SiteLoginResponseDto?> = moshi.adapter(SiteLoginResponseDto::class.java, emptySet(), "result")

    /**
     * Shared across threads; a race between threads at worst repeats the reflective lookup, since
     * each thread would store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SiteLoginResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SiteLoginResponse)"

    override fun fromJson(reader: JsonReader): SiteLoginResponse {
        var code: String? = null
        var result: SiteLoginResponseDto? = null
        // Starts with all bits set; bit 1 stands for "result", and a set bit tells the defaults
        // constructor to use that parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )
                }
                1 -> {
                    result = nullableSiteLoginResponseDtoAdapter.fromJson(reader)
                    // Clears bit 1: -1 and -3 gives -3, marking result as supplied even when its
                    // JSON value is null.
                    mask0 = mask0 and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means result was read, so the plain constructor is enough; JSON without "result"
        // leaves mask0 at -1 and takes the reflective path instead.
        return if (mask0 == -3) {
            @Suppress("UNCHECKED_CAST")
            SiteLoginResponse(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                result = result
            )
        } else {
            val localConstructor: Constructor<SiteLoginResponse> = this.constructorRef ?:
            SiteLoginResponse::class.java.getDeclaredConstructor(String::class.java,
                    SiteLoginResponseDto::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                result,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SiteLoginResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        // The result key is written even when the value is null; the nullable adapter handles that
        // case.
        writer.name("result")
        nullableSiteLoginResponseDtoAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
