/*
 * Converts between a JSON object and AdditionalInfo using Moshi, with the same read-then-construct
 * flow as the response-level adapter. Three URL strings (stlmntMtdHelpUrl, dlvryMtdHelpUrl,
 * chargeHelpUrl) are required and fail on a JSON null or a missing key. The other ten properties
 * are nullable and are tracked in a bit mask. Only five child adapters serve the thirteen fields
 * because fields of the same type share one. fromJson picks between the direct constructor and a
 * cached default-argument constructor based on that mask, and toJson writes every field back in
 * the order of options.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.additional

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdditionalInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdditionalInfo>() {

    /**
     * selectName returns this list's index, 0 to 12, and that index is also the bit number used in
     * mask0, so reordering names breaks both the when cases and the mask constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stlmntMtdList",
        "stlmntMtdCmtList", "stlmntMtdHelpUrl", "dlvryMtdTypList", "dlvryMtdHelpUrl",
        "dlvryMtdCmtList", "miscChargeList", "chargeHelpUrl", "piaCd", "telPurchaseList",
        "telPurchaseCmt", "shopPurchaseList", "shopPurchaseHelpUrl")

    /**
     * Shared by all five List<String> fields: stlmntMtdList, stlmntMtdCmtList, dlvryMtdCmtList,
     * miscChargeList and shopPurchaseList.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "stlmntMtdList")

    /**
     * Non-null String adapter shared by the three required URL fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "stlmntMtdHelpUrl")

    private val nullableListOfDeliveryMethodInfoAdapter: JsonAdapter<List<DeliveryMethodInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryMethodInfo::class.java),
            emptySet(), "dlvryMtdTypList")

    /**
     * Nullable String adapter shared by piaCd, telPurchaseCmt and shopPurchaseHelpUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "piaCd")

    private val nullableListOfTelPurchaseInfoAdapter: JsonAdapter<List<TelPurchaseInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TelPurchaseInfo::class.java),
            emptySet(), "telPurchaseList")

    @Volatile
    private var constructorRef: Constructor<AdditionalInfo>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdditionalInfo)"
    }

    override fun fromJson(reader: JsonReader): AdditionalInfo {
        var stlmntMtdList: List<String>? = null
        var stlmntMtdCmtList: List<String>? = null
        var stlmntMtdHelpUrl: String? = null
        var dlvryMtdTypList: List<DeliveryMethodInfo>? = null
        var dlvryMtdHelpUrl: String? = null
        var dlvryMtdCmtList: List<String>? = null
        var miscChargeList: List<String>? = null
        var chargeHelpUrl: String? = null
        var piaCd: String? = null
        var telPurchaseList: List<TelPurchaseInfo>? = null
        var telPurchaseCmt: String? = null
        var shopPurchaseList: List<String>? = null
        var shopPurchaseHelpUrl: String? = null
        // Each nullable property clears the bit equal to its options index. Bits 2, 4 and 7, which
        // belong to the required URLs, are never cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                stlmntMtdList = nullableListOfStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xFFFFFFFE.toInt()
            }
            1 -> {
                stlmntMtdCmtList = nullableListOfStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xFFFFFFFD.toInt()
            }
            2 -> {
                // A JSON null for a required URL throws at once, naming the property and the
                // reader's position.
                stlmntMtdHelpUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stlmntMtdHelpUrl",
                "stlmntMtdHelpUrl", reader)
            }
            3 -> {
                dlvryMtdTypList = nullableListOfDeliveryMethodInfoAdapter.fromJson(reader)
                mask0 = mask0 and 0xFFFFFFF7.toInt()
            }
            4 -> {
                dlvryMtdHelpUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dlvryMtdHelpUrl",
                "dlvryMtdHelpUrl", reader)
            }
            5 -> {
                dlvryMtdCmtList = nullableListOfStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xFFFFFFDF.toInt()
            }
            6 -> {
                miscChargeList = nullableListOfStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xFFFFFFBF.toInt()
            }
            7 -> {
                chargeHelpUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chargeHelpUrl",
                "chargeHelpUrl", reader)
            }
            8 -> {
                piaCd = nullableStringAdapter.fromJson(reader)
                // Index 8 clears bit 8 (0xFFFFFEFF); bits 2, 4 and 7 have no nullable field, so
                // the constants skip them.
                mask0 = mask0 and 0xFFFFFEFF.toInt()
            }
            9 -> {
                telPurchaseList = nullableListOfTelPurchaseInfoAdapter.fromJson(reader)
                mask0 = mask0 and 0xFFFFFDFF.toInt()
            }
            10 -> {
                telPurchaseCmt = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xFFFFFBFF.toInt()
            }
            11 -> {
                shopPurchaseList = nullableListOfStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xFFFFF7FF.toInt()
            }
            12 -> {
                shopPurchaseHelpUrl = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xFFFFEFFF.toInt()
            }
            }
        }
        reader.endObject()
        // 0xFFFFE094 keeps bits 2, 4 and 7 plus bits 13 to 31 set, and clears the other ten. That
        // is reached only when every nullable key appeared, even with a null value. Without
        // shopPurchaseHelpUrl, for example, bit 12 stays set, the mask becomes 0xFFFFF094, and the
        // else branch runs.
        if (mask0 == 0xFFFFE094.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AdditionalInfo(
                stlmntMtdList,
                stlmntMtdCmtList,
                stlmntMtdHelpUrl ?: throw Util.missingProperty("stlmntMtdHelpUrl", "stlmntMtdHelpUrl", reader),
                dlvryMtdTypList,
                dlvryMtdHelpUrl ?: throw Util.missingProperty("dlvryMtdHelpUrl", "dlvryMtdHelpUrl", reader),
                dlvryMtdCmtList,
                miscChargeList,
                chargeHelpUrl ?: throw Util.missingProperty("chargeHelpUrl", "chargeHelpUrl", reader),
                piaCd,
                telPurchaseList,
                telPurchaseCmt,
                shopPurchaseList,
                shopPurchaseHelpUrl
            )
        } else {
            // The thirteen parameter types must match the declared property order exactly,
            // followed by the int mask and the DefaultConstructorMarker of Kotlin's
            // default-argument constructor.
            val localConstructor: Constructor<AdditionalInfo> =
            this.constructorRef ?: AdditionalInfo::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Set bits in mask0 make the constructor use the defaults for the properties that were
            // absent, while the three required URLs are checked again because this branch also
            // runs when they are missing.
            return localConstructor.newInstance(
                stlmntMtdList,
                stlmntMtdCmtList,
                stlmntMtdHelpUrl ?: throw Util.missingProperty("stlmntMtdHelpUrl",
                "stlmntMtdHelpUrl", reader),
                dlvryMtdTypList,
                dlvryMtdHelpUrl ?: throw Util.missingProperty("dlvryMtdHelpUrl",
                "dlvryMtdHelpUrl", reader),
                dlvryMtdCmtList,
                miscChargeList,
                chargeHelpUrl ?: throw Util.missingProperty("chargeHelpUrl", "chargeHelpUrl",
                reader),
                piaCd,
                telPurchaseList,
                telPurchaseCmt,
                shopPurchaseList,
                shopPurchaseHelpUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AdditionalInfo?
    ) {
        // A null AdditionalInfo is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written, nullable ones included, using the same shared adapters
        // as fromJson.
        writer.beginObject()
        writer.name("stlmntMtdList")
        nullableListOfStringAdapter.toJson(writer, value_.stlmntMtdList)

        writer.name("stlmntMtdCmtList")
        nullableListOfStringAdapter.toJson(writer, value_.stlmntMtdCmtList)

        writer.name("stlmntMtdHelpUrl")
        stringAdapter.toJson(writer, value_.stlmntMtdHelpUrl)

        writer.name("dlvryMtdTypList")
        nullableListOfDeliveryMethodInfoAdapter.toJson(writer, value_.dlvryMtdTypList)

        writer.name("dlvryMtdHelpUrl")
        stringAdapter.toJson(writer, value_.dlvryMtdHelpUrl)

        writer.name("dlvryMtdCmtList")
        nullableListOfStringAdapter.toJson(writer, value_.dlvryMtdCmtList)

        writer.name("miscChargeList")
        nullableListOfStringAdapter.toJson(writer, value_.miscChargeList)

        writer.name("chargeHelpUrl")
        stringAdapter.toJson(writer, value_.chargeHelpUrl)

        writer.name("piaCd")
        nullableStringAdapter.toJson(writer, value_.piaCd)

        writer.name("telPurchaseList")
        nullableListOfTelPurchaseInfoAdapter.toJson(writer, value_.telPurchaseList)

        writer.name("telPurchaseCmt")
        nullableStringAdapter.toJson(writer, value_.telPurchaseCmt)

        writer.name("shopPurchaseList")
        nullableListOfStringAdapter.toJson(writer, value_.shopPurchaseList)

        writer.name("shopPurchaseHelpUrl")
        nullableStringAdapter.toJson(writer, value_.shopPurchaseHelpUrl)

        writer.endObject()
    }
}
