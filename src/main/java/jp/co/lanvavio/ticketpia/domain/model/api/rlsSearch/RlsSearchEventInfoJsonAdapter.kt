/*
 * Converts between JSON objects and RlsSearchEventInfo using Moshi. fromJson reads the seven known
 * keys in any order and skips unknown ones. It records in a bit mask which of the three optional
 * fields (eventImageURL, resaleItemListURL, highlightResaleLinkFlg) appeared. It then calls the
 * constructor directly, or, when some were absent, calls the Kotlin defaults constructor through
 * reflection so the class's defaults fill them. The reflected constructor is looked up once and
 * cached in constructorRef, and toJson writes all seven fields back through the same delegate
 * adapters.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RlsSearchEventInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RlsSearchEventInfo>() {

    /**
     * The positions here are the indices that selectName returns in fromJson, so reordering or
     * inserting a name must be matched by the when branches and the mask bits.
     */
    private val options = JsonReader.Options.of(
        "eventImageURL",
        "eventPageURL",
        "eventNm",
        "resaleFlg",
        "resaleItemListURL",
        "highlightResaleLinkFlg",
        "rlsList"
    )

    /**
     * Shared by eventImageURL and resaleItemListURL; the last argument only names the property for
     * error messages.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "eventImageURL"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "eventPageURL"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(), "resaleFlg"
    )

    /**
     * javaObjectType asks for the boxed Boolean, matching the nullable property and the boxed
     * parameter type passed to getDeclaredConstructor below.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(), "highlightResaleLinkFlg"
    )

    private val listOfRlsSearchInfoAdapter = moshi.adapter<List<RlsSearchInfo>>(
        Types.newParameterizedType(
            List::class.java,
            RlsSearchInfo::class.java
        ),
        emptySet(), "rlsList"
    )


    /**
     * Holds the reflected defaults constructor after its first lookup; volatile makes a value
     * stored by one thread visible to others, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RlsSearchEventInfo>? = null
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RlsSearchEventInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): RlsSearchEventInfo {
        var eventImageURL: String? = null
        var eventPageURL: String? = null
        var eventNm: String? = null
        var resaleFlg: Boolean? = null
        var resaleItemListURL: String? = null
        var highlightResaleLinkFlg: Boolean? = null
        var rlsList: List<RlsSearchInfo>? = null
        // Starts with every bit set; clearing bit n records that the optional parameter at
        // position n was present in the JSON. Required fields never touch the mask.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventImageURL = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }

                // A JSON null for a required field fails here through unexpectedNull, while a key
                // that is absent altogether is reported later through missingProperty.
                1 -> eventPageURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventPageURL", "eventPageURL", reader)
                2 -> eventNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventNm", "eventNm", reader)
                3 -> resaleFlg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resaleFlg", "resaleFlg", reader)
                4 -> {
                    resaleItemListURL = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }

                5 -> {
                    highlightResaleLinkFlg = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }

                6 -> rlsList = listOfRlsSearchInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rlsList", "rlsList", reader)
                -1 -> {
                    // selectName returns -1 for a key not in options; both the name and its whole
                    // value are skipped, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0, 4 and 5 from -1 removes 1 + 16 + 32 = 49, giving -50. This branch
        // therefore runs only when all three optional keys were seen, even if their values were
        // explicit nulls.
        if (mask == -50) {
            // All parameters with defaults are set, invoke the constructor directly
            return RlsSearchEventInfo(
                eventImageURL = eventImageURL,
                eventPageURL = eventPageURL ?: throw Util.missingProperty("eventPageURL", "eventPageURL", reader),
                eventNm = eventNm ?: throw Util.missingProperty("eventNm", "eventNm", reader),
                resaleFlg = resaleFlg ?: throw Util.missingProperty("resaleFlg", "resaleFlg", reader),
                resaleItemListURL = resaleItemListURL,
                highlightResaleLinkFlg = highlightResaleLinkFlg,
                rlsList = rlsList ?: throw Util.missingProperty("rlsList", "rlsList", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RlsSearchEventInfo> =
                constructorRef ?: RlsSearchEventInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Cached so that later parses with missing optional fields skip
                    // getDeclaredConstructor.
                    constructorRef = it
                }
            // The mask is passed unchanged, and bits still set tell the defaults constructor to
            // use the default value for those parameters. The trailing null fills the marker
            // parameter, and required fields still throw missingProperty first if absent.
            return localConstructor.newInstance(
                eventImageURL,
                eventPageURL ?: throw Util.missingProperty("eventPageURL", "eventPageURL", reader),
                eventNm ?: throw Util.missingProperty("eventNm", "eventNm", reader),
                resaleFlg ?: throw Util.missingProperty("resaleFlg", "resaleFlg", reader),
                resaleItemListURL,
                highlightResaleLinkFlg,
                rlsList ?: throw Util.missingProperty("rlsList", "rlsList", reader),
                mask,
                // DefaultConstructorMarker
                null
            )
        }
    }

    /**
     * Only non-null values are accepted; callers that must write null wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: RlsSearchEventInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, optional ones included, in the same order as options; how
        // null values appear depends on the writer's settings.
        writer.beginObject()
        writer.name("eventImageURL")
        nullableStringAdapter.toJson(writer, value_.eventImageURL)
        writer.name("eventPageURL")
        stringAdapter.toJson(writer, value_.eventPageURL)
        writer.name("eventNm")
        stringAdapter.toJson(writer, value_.eventNm)
        writer.name("resaleFlg")
        booleanAdapter.toJson(writer, value_.resaleFlg)
        writer.name("resaleItemListURL")
        nullableStringAdapter.toJson(writer, value_.resaleItemListURL)
        writer.name("highlightResaleLinkFlg")
        nullableBooleanAdapter.toJson(writer, value_.highlightResaleLinkFlg)
        writer.name("rlsList")
        listOfRlsSearchInfoAdapter.toJson(writer, value_.rlsList)
        writer.endObject()
    }
}
