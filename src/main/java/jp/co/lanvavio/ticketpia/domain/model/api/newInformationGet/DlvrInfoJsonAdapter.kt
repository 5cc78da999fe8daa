/*
 * Converts JSON objects to DlvrInfo and back through Moshi, with a single String adapter serving
 * all eleven properties. fromJson reads fields in any order into local variables and clears a bit
 * in a mask for each property that has a default and appears in the JSON. When every such property
 * was seen, it calls the primary constructor. Otherwise it calls a reflectively found constructor
 * that takes the mask and applies DlvrInfo's defaults. The only state kept across calls is that
 * cached constructor, and toJson writes every property back in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet

class DlvrInfoJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.DlvrInfo>() {

    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the when branches in fromJson. A new property needs both a name here and a branch with
     * the same index.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "artstNmListDisp", "eventCd", "rlsCd", "lotRlsCd", "imageUrl", "rlsDispText",
            "rlsKndTypNm", "perfTerm", "venueNmDisp", "saleOnPlsWeb", "saleOnSpeWeb",
        )

    /**
     * The four properties read through this adapter (artstNmListDisp, rlsDispText, perfTerm,
     * venueNmDisp) are required, so fromJson adds its own null check after each read.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(
            String::class.java, kotlin.collections.emptySet(), "artstNmListDisp")

    /**
     * Reads the seven optional properties; a JSON null is kept as null rather than rejected.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "eventCd")

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.DlvrInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DlvrInfo)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.DlvrInfo =
        reader.run {
            var artstNmListDisp: String? = null
            var eventCd: String? = null
            var rlsCd: String? = null
            var lotRlsCd: String? = null
            var imageUrl: String? = null
            var rlsDispText: String? = null
            var rlsKndTypNm: String? = null
            var perfTerm: String? = null
            var venueNmDisp: String? = null
            var saleOnPlsWeb: String? = null
            var saleOnSpeWeb: String? = null
            // Each cleared bit marks a defaulted parameter that was present in the JSON
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    // A JSON null for a required property throws at once through unexpectedNull,
                    // while an absent one is caught only at construction through missingProperty.
                    // If a key repeats, the later value overwrites the earlier one.
                    0 -> artstNmListDisp =
                        stringAdapter.fromJson(this) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("artstNmListDisp",
                            "artstNmListDisp",
                            this)
                    // An explicit null still clears the bit, so null is passed to the constructor
                    // instead of the property's default.
                    1 -> {
                        eventCd = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 1).inv()
                    }
                    2 -> {
                        rlsCd = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 2).inv()
                    }
                    3 -> {
                        lotRlsCd = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 3).inv()
                    }
                    4 -> {
                        imageUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 4).inv()
                    }
                    5 -> rlsDispText = stringAdapter.fromJson(this)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("rlsDispText",
                            "rlsDispText",
                            this)
                    6 -> {
                        rlsKndTypNm = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 6).inv()
                    }
                    7 -> perfTerm = stringAdapter.fromJson(this)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("perfTerm", "perfTerm", this)
                    8 -> venueNmDisp =
                        stringAdapter.fromJson(this) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("venueNmDisp",
                            "venueNmDisp",
                            this)
                    9 -> {
                        saleOnPlsWeb = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 9).inv()
                    }
                    10 -> {
                        saleOnSpeWeb = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 10).inv()
                    }
                    -1 -> {
                        // Names not listed in options give -1; both the name and its value are
                        // skipped, so unknown fields are ignored.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // -1631 is -1 with bits 1, 2, 3, 4, 6, 9 and 10 cleared (2+4+8+16+64+512+1024 = 1630,
            // and the inverse of 1630 is -1631). For example, if imageUrl is absent, bit 4 stays
            // set, mask0 becomes -1615, and the else branch runs.
            if (mask0 == -1631) {
                // Every defaulted parameter was read, so the primary constructor can be called directly
                jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.DlvrInfo(artstNmListDisp = artstNmListDisp
                    ?: throw com.squareup.moshi.internal.Util.missingProperty("artstNmListDisp", "artstNmListDisp", this),
                    eventCd = eventCd,
                    rlsCd = rlsCd,
                    lotRlsCd = lotRlsCd,
                    imageUrl = imageUrl,
                    rlsDispText = rlsDispText ?: throw com.squareup.moshi.internal.Util.missingProperty("rlsDispText",
                        "rlsDispText",
                        this),
                    rlsKndTypNm = rlsKndTypNm,
                    perfTerm = perfTerm ?: throw com.squareup.moshi.internal.Util.missingProperty("perfTerm", "perfTerm", this),
                    venueNmDisp = venueNmDisp ?: throw com.squareup.moshi.internal.Util.missingProperty("venueNmDisp",
                        "venueNmDisp",
                        this),
                    saleOnPlsWeb = saleOnPlsWeb,
                    saleOnSpeWeb = saleOnSpeWeb)
            } else {
                // The synthetic defaults constructor fills in the parameters missing from the JSON
                val localConstructor: java.lang.reflect.Constructor<jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.DlvrInfo> =
                    constructorRef
                        ?: jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.DlvrInfo::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType,
                            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { constructorRef = it }
                // Arguments follow the parameter order, then mask0 tells the constructor which
                // parameters to replace with defaults, and null fills the marker parameter. The
                // missingProperty checks are evaluated as arguments, so a missing required field
                // throws before any instance is made.
                localConstructor.newInstance(
                    artstNmListDisp
                        ?: throw com.squareup.moshi.internal.Util.missingProperty("artstNmListDisp", "artstNmListDisp", this),
                    eventCd,
                    rlsCd,
                    lotRlsCd,
                    imageUrl,
                    rlsDispText ?: throw com.squareup.moshi.internal.Util.missingProperty("rlsDispText",
                        "rlsDispText",
                        this),
                    rlsKndTypNm,
                    perfTerm ?: throw com.squareup.moshi.internal.Util.missingProperty("perfTerm", "perfTerm", this),
                    venueNmDisp ?: throw com.squareup.moshi.internal.Util.missingProperty("venueNmDisp",
                        "venueNmDisp",
                        this),
                    saleOnPlsWeb,
                    saleOnSpeWeb,
                    mask0,
                    null,
                )
            }
        }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value_: jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.DlvrInfo?,
    ) {
        // Rejects a null DlvrInfo before anything is written, so the writer is left untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // Writes all eleven properties, including null optional ones, in the same order as
            // options; whether a null value appears in the output depends on the writer's
            // serializeNulls setting.
            beginObject()
            name("artstNmListDisp")
            stringAdapter.toJson(this, value_.artstNmListDisp)
            name("eventCd")
            nullableStringAdapter.toJson(this, value_.eventCd)
            name("rlsCd")
            nullableStringAdapter.toJson(this, value_.rlsCd)
            name("lotRlsCd")
            nullableStringAdapter.toJson(this, value_.lotRlsCd)
            name("imageUrl")
            nullableStringAdapter.toJson(this, value_.imageUrl)
            name("rlsDispText")
            stringAdapter.toJson(this, value_.rlsDispText)
            name("rlsKndTypNm")
            nullableStringAdapter.toJson(this, value_.rlsKndTypNm)
            name("perfTerm")
            stringAdapter.toJson(this, value_.perfTerm)
            name("venueNmDisp")
            stringAdapter.toJson(this, value_.venueNmDisp)
            name("saleOnPlsWeb")
            nullableStringAdapter.toJson(this, value_.saleOnPlsWeb)
            name("saleOnSpeWeb")
            nullableStringAdapter.toJson(this, value_.saleOnSpeWeb)
            endObject()
        }
    }
}
