/*
 * Converts between JSON objects and SaleSeatInfo for Moshi. fromJson matches each name against a
 * fixed option list and hands each value to an adapter for its type. It tracks in a bit mask which
 * of the three nullable fields (cmt, slStpFlg, slStpRsn) appeared. It then calls the plain
 * constructor when all three were read, and otherwise a cached reflective constructor that fills
 * the missing ones with their Kotlin defaults. toJson writes all seven fields back in the same
 * order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SaleSeatInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SaleSeatInfo>() {
    /**
     * The order here fixes the indices that selectName returns: saleSeatCd is 0 and unitNumSht is
     * 6, matching the when branches in fromJson. Any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("saleSeatCd", "saleSeatNm",
        "cmt", "slStpFlg", "slStpRsn", "price", "unitNumSht")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "saleSeatCd")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cmt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "slStpFlg")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "unitNumSht")

    @Volatile
    private var constructorRef: Constructor<SaleSeatInfo>? = null

    /**
     * Capacity 34 is the exact length of GeneratedJsonAdapter(SaleSeatInfo): 21 characters of
     * prefix, 12 of name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SaleSeatInfo").append(')') }

    override fun fromJson(reader: JsonReader): SaleSeatInfo {
        var saleSeatCd: String? = null
        var saleSeatNm: String? = null
        var cmt: String? = null
        var slStpFlg: Boolean? = null
        var slStpRsn: String? = null
        var price: String? = null
        var unitNumSht: Int? = null
        // Every bit starts set. Reading cmt, slStpFlg or slStpRsn clears bit 2, 3 or 4, even when
        // the value is JSON null, so a bit that is still set means that name never appeared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field fails here with unexpectedNull. A name that
                    // never appears fails only after the object ends, with missingProperty.
                    saleSeatCd = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("saleSeatCd", "saleSeatCd", reader)
                }
                1 -> {
                    saleSeatNm = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("saleSeatNm", "saleSeatNm", reader)
                }
                2 -> {
                    cmt = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    slStpFlg = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    slStpRsn = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    price = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("price", "price", reader)
                }
                6 -> {
                    unitNumSht = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("unitNumSht", "unitNumSht", reader)
                }
            }
        }
        reader.endObject()
        // -29 means cmt, slStpFlg and slStpRsn were all read, so no defaults are needed
        if (mask == -29) {
            return SaleSeatInfo(
                saleSeatCd = saleSeatCd ?: throw Util.missingProperty("saleSeatCd", "saleSeatCd", reader),
                saleSeatNm = saleSeatNm ?: throw Util.missingProperty("saleSeatNm", "saleSeatNm", reader),
                cmt = cmt,
                slStpFlg = slStpFlg,
                slStpRsn = slStpRsn,
                price = price ?: throw Util.missingProperty("price", "price", reader),
                unitNumSht = unitNumSht ?: throw Util.missingProperty("unitNumSht", "unitNumSht", reader),
            )
        } else {
            // Example: a payload with cmt but neither slStpFlg nor slStpRsn leaves the mask at -5.
            // Bits 3 and 4 stay set, so the Kotlin default-argument constructor uses
            // SaleSeatInfo's own defaults for those two fields.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SaleSeatInfo> = this.constructorRef
                ?: SaleSeatInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The two primitive Int parameters in the lookup above are unitNumSht and then the
            // mask, followed by the marker. The arguments here must keep that exact order.
            return localConstructor.newInstance(
                saleSeatCd ?: throw Util.missingProperty("saleSeatCd", "saleSeatCd", reader),
                saleSeatNm ?: throw Util.missingProperty("saleSeatNm", "saleSeatNm", reader),
                cmt,
                slStpFlg,
                slStpRsn,
                price ?: throw Util.missingProperty("price", "price", reader),
                unitNumSht ?: throw Util.missingProperty("unitNumSht", "unitNumSht", reader),
                mask,
                /* DefaultConstructorMarker */null)
        }
    }

    /**
     * Writes all seven names in declaration order, the nullable ones included. It needs a non-null
     * value, so callers that may pass null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SaleSeatInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("saleSeatCd")
        this.stringAdapter.toJson(writer, value.saleSeatCd)
        writer.name("saleSeatNm")
        this.stringAdapter.toJson(writer, value.saleSeatNm)
        writer.name("cmt")
        this.nullableStringAdapter.toJson(writer, value.cmt)
        writer.name("slStpFlg")
        this.nullableBooleanAdapter.toJson(writer, value.slStpFlg)
        writer.name("slStpRsn")
        this.nullableStringAdapter.toJson(writer, value.slStpRsn)
        writer.name("price")
        this.stringAdapter.toJson(writer, value.price)
        writer.name("unitNumSht")
        this.intAdapter.toJson(writer, value.unitNumSht)
        writer.endObject()
    }
}
