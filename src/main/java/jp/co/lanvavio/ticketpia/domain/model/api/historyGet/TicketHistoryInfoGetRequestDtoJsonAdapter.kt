/*
 * Moshi adapter that converts TicketHistoryInfoGetRequestDto to and from a JSON object with the
 * keys globalSessionId and locator. fromJson records whether globalSessionId appeared in a bit
 * mask. When it did, the primary constructor is called; when it did not, a reflected defaults
 * constructor is used, so the class default applies. toJson always writes both keys.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TicketHistoryInfoGetRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TicketHistoryInfoGetRequestDto>() {
    /**
     * The positions here are the indices that selectName returns, matching cases 0 and 1 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId", "locator")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "globalSessionId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "locator")

    @Volatile
    private var constructorRef: Constructor<TicketHistoryInfoGetRequestDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"TicketHistoryInfoGetRequestDto"})"

    override fun fromJson(reader: JsonReader): TicketHistoryInfoGetRequestDto {
        // Bit 0 is cleared when the globalSessionId key is present, even with a JSON null value.
        // For example, {"globalSessionId":null,"locator":3} leaves -2, so the constructor gets
        // null.
        var mask0: Int = -1
        var globalSessionId: String? = null
        var locator: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    globalSessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0.and(-2)
                }
                // An explicit JSON null for locator throws here. An absent locator throws later,
                // as a missing property.
                1 -> locator = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locator", "locator", reader)
            }
        }
        reader.endObject()
        // 0xfffffffe is -2, meaning every defaultable parameter was supplied.
        return if (mask0 == 0xfffffffe.toInt()) {
            TicketHistoryInfoGetRequestDto(
                globalSessionId,
                locator ?: throw Util.missingProperty("locator", "locator", reader)
            )
        } else {
            // The constructor is looked up only while the volatile cache is empty. Its mask
            // argument tells Kotlin which parameters take their defaults.
            val localConstructor: Constructor<TicketHistoryInfoGetRequestDto> = this.constructorRef ?:
                TicketHistoryInfoGetRequestDto::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(globalSessionId,
                locator ?: throw Util.missingProperty("locator", "locator", reader),
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TicketHistoryInfoGetRequestDto?) {
        // A null value cannot be written unless the adapter is wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("globalSessionId")
        nullableStringAdapter.toJson(writer, value_.globalSessionId)
        writer.name("locator")
        intAdapter.toJson(writer, value_.locator)
        writer.endObject()
    }
}
