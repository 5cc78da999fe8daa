/*
 * Turns the JSON object for RlsBasicInfo into an instance and back, using Moshi's streaming reader
 * and writer. fromJson reads the keys in any order into local variables, checks the required ones
 * for null, and tracks in a bit mask which defaulted parameters were actually present. It then
 * calls the plain constructor when every defaulted key appeared, and otherwise calls Kotlin's
 * synthetic defaults constructor, which it looks up by reflection once and caches. toJson writes
 * all 22 properties in a fixed order with the same delegate adapters.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.basic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RlsBasicInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RlsBasicInfo>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson rely on it, so adding or reordering a name means renumbering those branches and the
     * mask bits to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dispTtlNm",
        "dispSubTtlNm", "dispVenueNm", "dispImageUrl", "rlsKndTyp", "rlsKndTypNm",
        "premiumFlg", "dispAssignKbn", "saleStatus", "saleStatusNm", "onSaleFlg", "noDispFlg",
        "saleDateTimeDisp", "acptDateTimeDisp", "rsltDateTimeDisp", "hopeNumulmt", "prpslNumulmt",
        "resaleNoDispFlg", "gotoEventFlg", "wakuwakuPtn", "saleOnPlsWeb", "saleOnSpeWeb")

    /**
     * One delegate per Kotlin type is shared by every property of that type; the argument naming a
     * single property only labels the lookup, and fromJson enforces the non-null rule itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "dispTtlNm")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dispSubTtlNm")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "premiumFlg")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "onSaleFlg")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "hopeNumulmt")

    /**
     * Cached defaults constructor, filled on first use; volatile so other threads see it once it
     * is set, though two threads racing may each look it up and store it.
     */
    @Volatile private var constructorRef: Constructor<RlsBasicInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RlsBasicInfo)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): RlsBasicInfo {
        var dispTtlNm: String? = null
        var dispSubTtlNm: String? = null
        var dispVenueNm: String? = null
        var dispImageUrl: String? = null
        var rlsKndTyp: String? = null
        var rlsKndTypNm: String? = null
        var premiumFlg: Boolean? = null
        var dispAssignKbn: String? = null
        var saleStatus: String? = null
        var saleStatusNm: String? = null
        var onSaleFlg: Boolean? = null
        var noDispFlg: Boolean? = null
        var saleDateTimeDisp: String? = null
        var acptDateTimeDisp: String? = null
        var rsltDateTimeDisp: String? = null
        var hopeNumulmt: Int? = null
        var prpslNumulmt: Int? = null
        var resaleNoDispFlg: Boolean? = null
        var gotoEventFlg: Boolean? = null
        var wakuwakuPtn: String? = null
        var saleOnPlsWeb: String? = null
        var saleOnSpeWeb: String? = null
        // Starts with every bit set; each defaulted parameter found in the JSON clears the bit at
        // its constructor position, so bits still set at the end mark parameters that should take
        // their declared defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required property: an explicit JSON null fails here with unexpectedNull, while a
                // missing key is only caught after endObject with missingProperty.
                0 -> {
                    dispTtlNm = stringAdapter.fromJson(reader)
                    if (dispTtlNm == null) {
                        throw Util.unexpectedNull("dispTtlNm",
                            "dispTtlNm", reader)
                    }
                }
                // Clearing bit 1 happens even when the value is JSON null, so an explicit null is
                // passed through as null rather than replaced by the default.
                1 -> {
                    dispSubTtlNm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    dispVenueNm = stringAdapter.fromJson(reader)
                    if (dispVenueNm == null) {
                        throw Util.unexpectedNull("dispVenueNm",
                            "dispVenueNm", reader)
                    }
                }
                3 -> {
                    dispImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    rlsKndTyp = stringAdapter.fromJson(reader)
                    if (rlsKndTyp == null) {
                        throw Util.unexpectedNull("rlsKndTyp",
                            "rlsKndTyp", reader)
                    }
                }
                5 -> {
                    rlsKndTypNm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    premiumFlg = booleanAdapter.fromJson(reader)
                    if (premiumFlg == null) {
                        throw Util.unexpectedNull("premiumFlg",
                            "premiumFlg", reader)
                    }
                }
                7 -> {
                    dispAssignKbn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    saleStatus = stringAdapter.fromJson(reader)
                    if (saleStatus == null) {
                        throw Util.unexpectedNull("saleStatus",
                            "saleStatus", reader)
                    }
                }
                9 -> {
                    saleStatusNm = stringAdapter.fromJson(reader)
                    if (saleStatusNm == null) {
                        throw Util.unexpectedNull("saleStatusNm",
                            "saleStatusNm", reader)
                    }
                }
                // Bits 10 through 16 follow the parameter positions of onSaleFlg through
                // prpslNumulmt, so each mask constant has exactly its own bit cleared, for example
                // 0xfffffbff for bit 10.
                10 -> {
                    onSaleFlg = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    noDispFlg = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    saleDateTimeDisp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    acptDateTimeDisp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    rsltDateTimeDisp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    hopeNumulmt = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    prpslNumulmt = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                // resaleNoDispFlg and gotoEventFlg are required like premiumFlg, so bits 17 and 18
                // are never cleared.
                17 -> {
                    resaleNoDispFlg = booleanAdapter.fromJson(reader)
                    if (resaleNoDispFlg == null) {
                        throw Util.unexpectedNull("resaleNoDispFlg",
                            "resaleNoDispFlg", reader)
                    }
                }
                18 -> {
                    gotoEventFlg = booleanAdapter.fromJson(reader)
                    if (gotoEventFlg == null) {
                        throw Util.unexpectedNull("gotoEventFlg",
                            "gotoEventFlg", reader)
                    }
                }
                // Bits 19, 20 and 21 belong to the last three parameters; a repeated key just
                // overwrites the local and clears the same bit again.
                19 -> {
                    wakuwakuPtn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    saleOnPlsWeb = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    saleOnSpeWeb = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader aligned on the next name, so unknown
                    // keys in newer responses do not break parsing.
                    reader.skipValue()
                }
            }
        }
        // endObject must come before the missing-property checks so their errors report the
        // reader's path at the end of the object.
        reader.endObject()
        // 0xffc60355 is the starting mask with the 14 defaulted bits (1, 3, 5, 7, 10 to 16 and 19
        // to 21) cleared; equality means every defaulted key was present, so no defaults are
        // needed and the ordinary constructor is used.
        if (mask0 == 0xffc60355.toInt()) {
            // The required properties are checked in parameter order, so when several are missing
            // the first one in that order is reported.
            if (dispTtlNm == null) throw Util.missingProperty("dispTtlNm", "dispTtlNm", reader)
            if (dispVenueNm == null) throw Util.missingProperty("dispVenueNm", "dispVenueNm",
                reader)
            if (rlsKndTyp == null) throw Util.missingProperty("rlsKndTyp", "rlsKndTyp", reader)
            if (premiumFlg == null) throw Util.missingProperty("premiumFlg", "premiumFlg", reader)
            if (saleStatus == null) throw Util.missingProperty("saleStatus", "saleStatus", reader)
            if (saleStatusNm == null) throw Util.missingProperty("saleStatusNm", "saleStatusNm",
                reader)
            if (resaleNoDispFlg == null) throw Util.missingProperty("resaleNoDispFlg",
                "resaleNoDispFlg", reader)
            if (gotoEventFlg == null) throw Util.missingProperty("gotoEventFlg", "gotoEventFlg",
                reader)
            return RlsBasicInfo(
                dispTtlNm,
                dispSubTtlNm,
                dispVenueNm,
                dispImageUrl,
                rlsKndTyp,
                rlsKndTypNm,
                premiumFlg,
                dispAssignKbn,
                saleStatus,
                saleStatusNm,
                onSaleFlg,
                noDispFlg,
                saleDateTimeDisp,
                acptDateTimeDisp,
                rsltDateTimeDisp,
                hopeNumulmt,
                prpslNumulmt,
                resaleNoDispFlg,
                gotoEventFlg,
                wakuwakuPtn,
                saleOnPlsWeb,
                saleOnSpeWeb
            )
        } else {
            // The parameter list copies the primary constructor's types, with boxed types for
            // nullable Boolean and Int and primitives for required Booleans, followed by the int
            // mask and the DefaultConstructorMarker that Kotlin adds; if the model's constructor
            // changes, this list must change with it or the lookup throws.
            val localConstructor: Constructor<RlsBasicInfo> =
                this.constructorRef ?: RlsBasicInfo::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The same required checks are repeated here because this branch is reached whenever
            // any defaulted key is absent, which says nothing about the required ones.
            if (dispTtlNm == null) throw Util.missingProperty("dispTtlNm", "dispTtlNm", reader)
            if (dispVenueNm == null) throw Util.missingProperty("dispVenueNm", "dispVenueNm",
                reader)
            if (rlsKndTyp == null) throw Util.missingProperty("rlsKndTyp", "rlsKndTyp", reader)
            if (premiumFlg == null) throw Util.missingProperty("premiumFlg", "premiumFlg", reader)
            if (saleStatus == null) throw Util.missingProperty("saleStatus", "saleStatus", reader)
            if (saleStatusNm == null) throw Util.missingProperty("saleStatusNm", "saleStatusNm",
                reader)
            if (resaleNoDispFlg == null) throw Util.missingProperty("resaleNoDispFlg",
                "resaleNoDispFlg", reader)
            if (gotoEventFlg == null) throw Util.missingProperty("gotoEventFlg", "gotoEventFlg",
                reader)
            // Example: a JSON object with every key except dispImageUrl leaves bit 3 set, giving
            // mask 0xffc6035d, so the defaults constructor substitutes the default for
            // dispImageUrl and keeps the parsed values for the rest; the trailing null fills the
            // marker parameter.
            val localInstance = localConstructor.newInstance(
                dispTtlNm,
                dispSubTtlNm,
                dispVenueNm,
                dispImageUrl,
                rlsKndTyp,
                rlsKndTypNm,
                premiumFlg,
                dispAssignKbn,
                saleStatus,
                saleStatusNm,
                onSaleFlg,
                noDispFlg,
                saleDateTimeDisp,
                acptDateTimeDisp,
                rsltDateTimeDisp,
                hopeNumulmt,
                prpslNumulmt,
                resaleNoDispFlg,
                gotoEventFlg,
                wakuwakuPtn,
                saleOnPlsWeb,
                saleOnSpeWeb,
                mask0,
                null
            )
            // Failures inside the reflective call are not caught here and reach the caller wrapped
            // as reflection exceptions.
            return localInstance
        }
    }

    /**
     * Only a non-null RlsBasicInfo is accepted; a caller needing null support wraps this adapter
     * with nullSafe, which handles null before this method is called.
     */
    override fun toJson(writer: JsonWriter, value_: RlsBasicInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in the same order as the options list, so JSON produced here reads
        // back through the same branch numbers.
        writer.name("dispTtlNm")
        stringAdapter.toJson(writer, value_.dispTtlNm)
        writer.name("dispSubTtlNm")
        // For nullable properties a null is passed to the writer; whether the name and a null
        // value then appear in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.dispSubTtlNm)
        writer.name("dispVenueNm")
        stringAdapter.toJson(writer, value_.dispVenueNm)
        writer.name("dispImageUrl")
        nullableStringAdapter.toJson(writer, value_.dispImageUrl)
        writer.name("rlsKndTyp")
        stringAdapter.toJson(writer, value_.rlsKndTyp)
        writer.name("rlsKndTypNm")
        nullableStringAdapter.toJson(writer, value_.rlsKndTypNm)
        writer.name("premiumFlg")
        // Required flags go through the non-null Boolean adapter; a toJson followed by fromJson
        // restores every property, because every defaulted key is written and so the plain
        // constructor path is taken.
        booleanAdapter.toJson(writer, value_.premiumFlg)
        writer.name("dispAssignKbn")
        nullableStringAdapter.toJson(writer, value_.dispAssignKbn)
        writer.name("saleStatus")
        stringAdapter.toJson(writer, value_.saleStatus)
        writer.name("saleStatusNm")
        stringAdapter.toJson(writer, value_.saleStatusNm)
        writer.name("onSaleFlg")
        nullableBooleanAdapter.toJson(writer, value_.onSaleFlg)
        writer.name("noDispFlg")
        nullableBooleanAdapter.toJson(writer, value_.noDispFlg)
        writer.name("saleDateTimeDisp")
        nullableStringAdapter.toJson(writer, value_.saleDateTimeDisp)
        writer.name("acptDateTimeDisp")
        nullableStringAdapter.toJson(writer, value_.acptDateTimeDisp)
        writer.name("rsltDateTimeDisp")
        nullableStringAdapter.toJson(writer, value_.rsltDateTimeDisp)
        writer.name("hopeNumulmt")
        // hopeNumulmt and prpslNumulmt are written as JSON numbers, or as null when unset.
        nullableIntAdapter.toJson(writer, value_.hopeNumulmt)
        writer.name("prpslNumulmt")
        nullableIntAdapter.toJson(writer, value_.prpslNumulmt)
        writer.name("resaleNoDispFlg")
        booleanAdapter.toJson(writer, value_.resaleNoDispFlg)
        writer.name("gotoEventFlg")
        booleanAdapter.toJson(writer, value_.gotoEventFlg)
        writer.name("wakuwakuPtn")
        nullableStringAdapter.toJson(writer, value_.wakuwakuPtn)
        writer.name("saleOnPlsWeb")
        nullableStringAdapter.toJson(writer, value_.saleOnPlsWeb)
        writer.name("saleOnSpeWeb")
        nullableStringAdapter.toJson(writer, value_.saleOnSpeWeb)
        // Closing the object is required before the writer can accept another top-level value or
        // be flushed as complete JSON.
        writer.endObject()
    }
}
