/*
 * Converts the request object to and from a JSON object with four keys using Moshi. fromJson
 * records in a bit mask which of the three optional string keys appeared. When all three appear it
 * calls the normal constructor. Otherwise it looks up the defaults-aware constructor by
 * reflection, caches it, and passes the mask so absent keys get their declared null defaults.
 * dispOrder is required on both paths.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.browsingHistoryRlsGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrowsingHistoryRlsGetRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrowsingHistoryRlsGetRequestDto>() {
    /**
     * The index that selectName returns matches the position of each key in this list, which the
     * when branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventCd",
        "rlsCd",
        "lotRlsCd",
        "dispOrder"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "eventCd")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "dispOrder")

    @Volatile
    private var constructorRef: Constructor<BrowsingHistoryRlsGetRequestDto>? = null

    override fun fromJson(reader: JsonReader): BrowsingHistoryRlsGetRequestDto {
        var eventCd: String? = null
        var rlsCd: String? = null
        var lotRlsCd: String? = null
        var dispOrder: Int? = null

        // Bits stay set for properties that were absent, so their defaults apply
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventCd = nullableStringAdapter.fromJson(reader)
                    // Each optional key clears its own bit: -2, -3 and -5 clear bits 0, 1 and 2.
                    // For example, JSON with only eventCd gives -1 and -2 = -2.
                    mask = mask and -2
                }

                1 -> {
                    rlsCd = nullableStringAdapter.fromJson(reader)
                    mask = mask and -3
                }

                2 -> {
                    lotRlsCd = nullableStringAdapter.fromJson(reader)
                    mask = mask and -5
                }

                3 -> {
                    // An explicit JSON null for dispOrder fails here, while an absent dispOrder
                    // fails later as a missing property.
                    dispOrder = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dispOrder",
                        "dispOrder",
                        reader
                    )
                }

                -1 -> {
                    // Unknown keys are skipped, so extra fields in the input do not cause an
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -8 means all three optional bits were cleared, so every optional value was read and no
        // defaults are needed. In the eventCd-only example the mask is -2, so the else branch is
        // taken.
        if (mask == -8) {
            return BrowsingHistoryRlsGetRequestDto(
                eventCd,
                rlsCd,
                lotRlsCd,
                dispOrder ?: throw Util.missingProperty("dispOrder", "dispOrder", reader)
            )
        } else {
            // The constructor lookup is cached in a volatile field. If two threads race, both
            // simply do the same lookup.
            val constructor: Constructor<BrowsingHistoryRlsGetRequestDto> = constructorRef
                ?: BrowsingHistoryRlsGetRequestDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }

            // Bits still set in the mask tell the constructor which parameters take their
            // defaults. The trailing null fills the marker parameter.
            val result: BrowsingHistoryRlsGetRequestDto = constructor.newInstance(
                eventCd,
                rlsCd,
                lotRlsCd,
                dispOrder ?: throw Util.missingProperty("dispOrder", "dispOrder", reader),
                mask,
                null
            )

            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: BrowsingHistoryRlsGetRequestDto?) {
        // Null values are rejected here, so callers that need to write null must use the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("eventCd")
        nullableStringAdapter.toJson(writer, value.eventCd)
        writer.name("rlsCd")
        nullableStringAdapter.toJson(writer, value.rlsCd)
        writer.name("lotRlsCd")
        nullableStringAdapter.toJson(writer, value.lotRlsCd)
        writer.name("dispOrder")
        // All four keys are always written, including optional ones whose value is null.
        intAdapter.toJson(writer, value.dispOrder)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BrowsingHistoryRlsGetRequestDto)"
    }
}
