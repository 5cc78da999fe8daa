/*
 * Converts TrackingResponse to and from a JSON object with one optional "code" string. fromJson
 * clears bit 1 of a mask when it reads "code" and skips every other name. It uses the plain
 * constructor if "code" was seen, or a cached reflective default-arguments constructor if not.
 * toJson always writes the "code" name.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.probance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingResponse>() {

    private val options = JsonReader.Options.of("code")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "code")

    @Volatile
    private var constructorRef: Constructor<TrackingResponse>? = null

    override fun fromJson(reader: JsonReader): TrackingResponse {
        var code: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bit 1 of -1 gives -2. A body of {} leaves the mask at -1, so the other branch
        // applies the default.
        if (mask0 == -2) {
            return TrackingResponse(code)
        } else {
            // Missing properties: use the synthetic constructor that applies default values
            val localConstructor = constructorRef ?:
            TrackingResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .apply { constructorRef = this }
            // A mask of -1 tells this constructor that its only parameter takes its default, and
            // the trailing null fills the marker slot.
            return localConstructor.newInstance(code, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TrackingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the label's 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("TrackingResponse").append(')')
        }
}
