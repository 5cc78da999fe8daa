/*
 * Converts CloakResaleEntryGetRequestDto to and from a JSON object with the keys eventCd,
 * eventBundleCd and lotRlsCd, all handled by one nullable String adapter. While reading, fromJson
 * marks each key it finds in a bit mask. When all three keys are present it calls the primary
 * constructor. Otherwise it uses the defaults constructor through reflection and caches it in a
 * volatile field that later calls share.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CloakResaleEntryGetRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CloakResaleEntryGetRequestDto>() {
    /**
     * The order of these keys sets the indexes that selectName returns, so 0, 1 and 2 must match
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventCd", "eventBundleCd",
        "lotRlsCd")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "eventCd")

    @Volatile
    private var constructorRef: Constructor<CloakResaleEntryGetRequestDto>? = null

    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("CloakResaleEntryGetRequestDto").append(')') }

    override fun fromJson(reader: JsonReader): CloakResaleEntryGetRequestDto {
        var eventCd: String? = null
        var eventBundleCd: String? = null
        var lotRlsCd: String? = null
        // The mask starts with every bit set, and each key that is read clears its own bit. For
        // example, reading only eventCd leaves mask at -2 (0xfffffffe), so the other two
        // properties take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still clears the bit, so it counts as present and is passed
                    // explicitly rather than defaulted.
                    eventCd = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x1.inv())
                }
                1 -> {
                    eventBundleCd = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x2.inv())
                }
                2 -> {
                    lotRlsCd = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x4.inv())
                }
            }
        }
        reader.endObject()
        // The value 0xfffffff8 means bits 0 to 2 are all cleared, so every key was supplied and no
        // defaults are needed.
        if (mask == 0xfffffff8.toInt() ) {
            return CloakResaleEntryGetRequestDto(
                eventCd = eventCd,
                eventBundleCd = eventBundleCd,
                lotRlsCd = lotRlsCd,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            CloakResaleEntryGetRequestDto::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
            // The mask tells this constructor which arguments to replace with their declared
            // defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                eventCd,
                eventBundleCd,
                lotRlsCd,
                mask,
                /* DefaultConstructorMarker */ null ,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CloakResaleEntryGetRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three names are written on every call. How a null value appears depends on the
        // writer's null handling.
        writer.name("eventCd")
        nullableStringAdapter.toJson(writer, value_.eventCd)

        writer.name("eventBundleCd")
        nullableStringAdapter.toJson(writer, value_.eventBundleCd)

        writer.name("lotRlsCd")
        nullableStringAdapter.toJson(writer, value_.lotRlsCd)

        writer.endObject()
    }
}
