/*
 * Converts DeliveryChargeDetail to and from a JSON object with "cardTypeNm" and "chargeAmt" keys,
 * passing both values to String adapters from Moshi. fromJson clears a mask bit when "cardTypeNm"
 * is read and requires "chargeAmt" to be present and non-null. If "cardTypeNm" never appeared, it
 * uses the cached default-argument constructor so that the declared null default applies. toJson
 * always writes both keys in the same order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.additional

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryChargeDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryChargeDetail>() {
    /**
     * selectName returns 0 for "cardTypeNm", 1 for "chargeAmt", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardTypeNm", "chargeAmt")

    private val cardTypeNmAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "cardTypeNm")

    private val chargeAmtAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "chargeAmt")

    @Volatile
    private var constructorRef: Constructor<DeliveryChargeDetail>? = null

    /**
     * 42 is the exact length of "GeneratedJsonAdapter(DeliveryChargeDetail)".
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("DeliveryChargeDetail").append(')')
        }

    override fun fromJson(reader: JsonReader): DeliveryChargeDetail {
        var cardTypeNm: String? = null
        var chargeAmt: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cardTypeNm = cardTypeNmAdapter.fromJson(reader)
                    // Clears bit 0, the first constructor parameter, which marks cardTypeNm as
                    // supplied even if it is JSON null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // "chargeAmt" has no mask bit because it has no default, so only its presence and
                // non-null value are checked.
                1 -> chargeAmt = chargeAmtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chargeAmt",
                        "chargeAmt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bit 0 is the only bit cleared, so this equality holds exactly when "cardTypeNm" was
        // read.
        if (mask0 == 0xfffffffe.toInt()) {
            return DeliveryChargeDetail(
                cardTypeNm = cardTypeNm,
                chargeAmt = chargeAmt ?: throw Util.missingProperty("chargeAmt", "chargeAmt", reader)
            )
        } else {
            // For {"chargeAmt":"500"}, this calls newInstance(null, "500", -1, null), and the
            // constructor replaces cardTypeNm with its default. The constructor is looked up once
            // and then reused.
            val localConstructor: Constructor<DeliveryChargeDetail> = this.constructorRef ?:
                    DeliveryChargeDetail::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                cardTypeNm,
                chargeAmt ?: throw Util.missingProperty("chargeAmt", "chargeAmt", reader),
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; nullSafe() is needed for nullable use.
     */
    override fun toJson(writer: JsonWriter, value_: DeliveryChargeDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardTypeNm")
        cardTypeNmAdapter.toJson(writer, value_.cardTypeNm)
        writer.name("chargeAmt")
        chargeAmtAdapter.toJson(writer, value_.chargeAmt)
        writer.endObject()
    }
}
