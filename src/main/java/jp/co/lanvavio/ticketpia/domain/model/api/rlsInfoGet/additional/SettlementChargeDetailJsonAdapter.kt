/*
 * Converts SettlementChargeDetail to and from JSON objects through Moshi. Reading walks the
 * object's keys, passes each known value to a string adapter, skips unknown keys and uses a bit
 * mask to record whether the defaulted field was seen. If cardTypeNm appeared, the primary
 * constructor is called directly. Otherwise a defaults constructor is found by reflection once and
 * cached. Writing emits both keys, even when cardTypeNm is null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.additional

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class SettlementChargeDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SettlementChargeDetail>() {
    /**
     * The key order sets the indexes that selectName returns: 0 for cardTypeNm, 1 for chargeAmt
     * and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardTypeNm", "chargeAmt")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "cardTypeNm",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "chargeAmt",
        )

    // Cached default-arguments constructor, looked up on first use
    @Volatile
    private var constructorRef: Constructor<SettlementChargeDetail>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SettlementChargeDetail)"

    override fun fromJson(reader: JsonReader): SettlementChargeDetail {
        var cardTypeNm: String? = null
        var chargeAmt: String? = null
        // All bits set means no defaultable parameter has been read yet; bit 0 stands for
        // cardTypeNm.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cardTypeNm = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 records that cardTypeNm was given, even as an explicit JSON
                    // null, so its default is not applied.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    chargeAmt =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chargeAmt", "chargeAmt", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE is -1 with only bit 0 cleared, which means cardTypeNm appeared and no
        // defaults are needed.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return SettlementChargeDetail(cardTypeNm, chargeAmt ?: throw Util.missingProperty("chargeAmt", "chargeAmt", reader))
        }

        // Concurrent first calls may each look up the constructor; the volatile field publishes
        // whichever one is stored last.
        val localConstructor: Constructor<SettlementChargeDetail> =
            this.constructorRef ?: SettlementChargeDetail::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The mask tells the constructor to use cardTypeNm's default while bit 0 is still set; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            cardTypeNm,
            chargeAmt ?: throw Util.missingProperty("chargeAmt", "chargeAmt", reader),
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SettlementChargeDetail?,
    ) {
        // Null values need a nullSafe wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cardTypeNm")
        nullableStringAdapter.toJson(writer, value_.cardTypeNm)

        writer.name("chargeAmt")
        stringAdapter.toJson(writer, value_.chargeAmt)

        writer.endObject()
    }
}
