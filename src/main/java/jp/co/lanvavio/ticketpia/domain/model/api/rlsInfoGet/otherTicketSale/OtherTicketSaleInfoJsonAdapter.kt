/*
 * Converts OtherTicketSaleInfo to and from a JSON object with Moshi. fromJson matches each key to
 * an index through options and reads the value with a string adapter. mttlNm, url and perfDate
 * must be present and non-null, while img may be null or absent. If img is absent, the object is
 * built through a defaults constructor looked up by reflection and cached in constructorRef.
 * toJson writes all four keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.otherTicketSale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OtherTicketSaleInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OtherTicketSaleInfo>() {

    /**
     * The order of these names fixes the indices that selectName returns, so it must match the 0
     * to 3 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "mttlNm",
            "img",
            "url",
            "perfDate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "mttlNm")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "img")

    @Volatile
    private var constructorRef: Constructor<OtherTicketSaleInfo>? = null

    override fun fromJson(reader: JsonReader): OtherTicketSaleInfo {
        var mttlNm: String? = null
        var img: String? = null
        var url: String? = null
        var perfDate: String? = null
        // Each set bit marks a constructor parameter that should take its default. Starting at -1
        // marks every parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, while a missing key is caught later by
                // missingProperty.
                0 -> mttlNm = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mttlNm", "mttlNm", reader)
                1 -> {
                    img = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1, the second parameter img, whenever the key is read, even if
                    // its value is null. For example, -1 becomes 0xfffffffd, which is -3.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                3 -> perfDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("perfDate", "perfDate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask is equal to this value only when img was read, so the plain constructor can be
        // used.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OtherTicketSaleInfo(
                    mttlNm = mttlNm ?: throw Util.missingProperty("mttlNm", "mttlNm", reader),
                    img = img,
                    url = url ?: throw Util.missingProperty("url", "url", reader),
                    perfDate = perfDate ?: throw Util.missingProperty("perfDate", "perfDate", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (defaults mask is last, followed by DefaultConstructorMarker)
            val localConstructor = constructorRef ?:
                    OtherTicketSaleInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Concurrent first calls may each look the constructor up, but they all
                        // store an equivalent one.
                        constructorRef = it
                    }
            // Passing the mask with bit 1 still set makes the constructor use img's default in
            // place of the null passed here.
            return localConstructor.newInstance(
                    mttlNm ?: throw  Util.missingProperty("mttlNm", "mttlNm", reader),
                    img,
                    url ?: throw  Util.missingProperty("url", "url", reader),
                    perfDate ?: throw  Util.missingProperty("perfDate", "perfDate", reader),
                    mask0,
                    /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OtherTicketSaleInfo?) {
        // Null values are rejected here, so callers must wrap the adapter with nullSafe to write
        // them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("mttlNm")
        stringAdapter.toJson(writer, value.mttlNm)
        writer.name("img")
        nullableStringAdapter.toJson(writer, value.img)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("perfDate")
        stringAdapter.toJson(writer, value.perfDate)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is only the builder's initial capacity.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("OtherTicketSaleInfo").append(')')
        }
    }
}
