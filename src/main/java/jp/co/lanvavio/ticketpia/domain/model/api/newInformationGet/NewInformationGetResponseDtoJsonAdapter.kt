/*
 * Reads and writes NewInformationGetResponseDto as JSON with four members. newInfoList and
 * refreshFlag are required, while globalSessionId and nextLocator may be absent. While reading, a
 * bit mask records which of the two optional members appeared. If both appeared, the ordinary
 * constructor is called. Otherwise a constructor that takes the mask and a marker argument is
 * found by reflection, cached in a shared field and invoked, so that absent parameters get their
 * Kotlin default values. Writing calls writer.name for all four members in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewInformationGetResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewInformationGetResponseDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("globalSessionId", "newInfoList", "nextLocator", "refreshFlag")

    /**
     * One adapter serves both globalSessionId and nextLocator.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "globalSessionId")

    private val arrayListOfNewInfoAdapter: JsonAdapter<ArrayList<NewInfo>> =
        moshi.adapter(
            Types.newParameterizedType(ArrayList::class.java, NewInfo::class.java),
            emptySet(),
            "newInfoList"
        )

    /**
     * Uses the primitive boolean type, so a JSON null comes back as null and is turned into an
     * error in fromJson rather than being stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "refreshFlag")

    /**
     * Filled by the first read that needs defaults and reused afterwards. It is volatile so other
     * threads see the stored reference. A race only means the same lookup is done twice.
     */
    @Volatile
    private var constructorRef: Constructor<NewInformationGetResponseDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewInformationGetResponseDto)"

    override fun fromJson(reader: JsonReader): NewInformationGetResponseDto {
        var globalSessionId: String? = null
        var newInfoList: ArrayList<NewInfo>? = null
        var nextLocator: String? = null
        var refreshFlag: Boolean? = null

        reader.beginObject()
        // Bits cleared for defaulted parameters that were present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The bit is cleared even for an explicit JSON null, so null is passed through and
                // the default value is not used.
                0 -> { globalSessionId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x1.inv() }
                1 -> newInfoList = arrayListOfNewInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("newInfoList", "newInfoList", reader)
                // Clears bit 0x4, which belongs to the third constructor parameter.
                2 -> { nextLocator = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x4.inv() }
                3 -> refreshFlag = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refreshFlag", "refreshFlag", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // When both bits are cleared, the mask is -1 with 0x1 and 0x4 removed, which is
        // 0xFFFFFFFA. For example, JSON that lacks nextLocator leaves mask0 at 0xFFFFFFFE, so
        // control falls through to the reflective path.
        if (mask0 == 0xFFFFFFFA.toInt()) {
            return NewInformationGetResponseDto(
                globalSessionId = globalSessionId,
                newInfoList = newInfoList ?: throw Util.missingProperty("newInfoList", "newInfoList", reader),
                nextLocator = nextLocator,
                refreshFlag = refreshFlag ?: throw Util.missingProperty("refreshFlag", "refreshFlag", reader)
            )
        }

        var ctor = constructorRef
        if (ctor == null) {
            // The parameter types must match the four properties in declaration order, followed by
            // the int mask and the marker, or the lookup throws NoSuchMethodException.
            ctor = NewInformationGetResponseDto::class.java.getDeclaredConstructor(
                String::class.java,
                ArrayList::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }
        // The required fields are still checked here, so a missing newInfoList or refreshFlag
        // fails the same way on both paths. The trailing null fills the marker slot.
        return ctor!!.newInstance(
            globalSessionId,
            newInfoList ?: throw Util.missingProperty("newInfoList", "newInfoList", reader),
            nextLocator,
            refreshFlag ?: throw Util.missingProperty("refreshFlag", "refreshFlag", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NewInformationGetResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // With serializeNulls off, Moshi's writer drops this name when the value written after it
        // is null.
        writer.name("globalSessionId")
        nullableStringAdapter.toJson(writer, value.globalSessionId)

        writer.name("newInfoList")
        arrayListOfNewInfoAdapter.toJson(writer, value.newInfoList)

        writer.name("nextLocator")
        nullableStringAdapter.toJson(writer, value.nextLocator)

        writer.name("refreshFlag")
        booleanAdapter.toJson(writer, value.refreshFlag)

        writer.endObject()
    }
}
