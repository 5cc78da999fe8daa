/*
 * Converts NoticeInfo to and from JSON with Moshi, using one shared Boolean adapter for the nine
 * flags and two list adapters for the five optional lists. fromJson reads fields in any order into
 * local variables, ignores unknown names, and records which list fields appeared in a bit mask. If
 * every list field appeared, it calls the primary constructor. Otherwise it calls the defaults
 * constructor through reflection, and caches that constructor in constructorRef. toJson writes all
 * fourteen names in one fixed order, and a missing or null flag on input always fails.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.notice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class NoticeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeInfo>() {

    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match on. Reordering or inserting a name means renumbering those
     * branches, and for the lists also their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("membRegMsgDispFlg", "tenbaiLmtMsgDispFlg", "aptOnlyMsgDispFlg", "aboutNoticeDispFlg", "purchaseNoticeDispFlg", "perfNoticeDispFlg", "otherNoticeDispFlg", "contactMsgDispFlg", "securityCodeNoticeDispFlg", "aptOnlyMsg", "purchaseNotice", "perfNotice", "otherNotice", "underAttention")

    /**
     * One adapter serves all nine flags. The last argument is only the property name handed to
     * Moshi for the lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "membRegMsgDispFlg")

    /**
     * Shared by the four List<String> fields. The Type comes from the companion object, which is
     * initialised when the class loads, before any instance field runs.
     */
    private val nullableStringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(nullableStringListType, emptySet(), "aptOnlyMsg")

    private val nullableOtherNoticeListAdapter: JsonAdapter<List<OtherNoticeInfo>?> = moshi.adapter(nullableOtherNoticeListType, emptySet(), "otherNotice")

    @Volatile
    private var constructorRef: Constructor<NoticeInfo>? = null

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("NoticeInfo").append(')') }

    /**
     * Returns a NoticeInfo, or throws when a flag is missing or JSON null. A key that appears
     * twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): NoticeInfo? {
        var membRegMsgDispFlgValue: Boolean? = null
        var tenbaiLmtMsgDispFlgValue: Boolean? = null
        var aptOnlyMsgDispFlgValue: Boolean? = null
        var aboutNoticeDispFlgValue: Boolean? = null
        var purchaseNoticeDispFlgValue: Boolean? = null
        var perfNoticeDispFlgValue: Boolean? = null
        var otherNoticeDispFlgValue: Boolean? = null
        var contactMsgDispFlgValue: Boolean? = null
        var securityCodeNoticeDispFlgValue: Boolean? = null
        var aptOnlyMsgValue: List<String>? = null
        var purchaseNoticeValue: List<String>? = null
        var perfNoticeValue: List<String>? = null
        var otherNoticeValue: List<OtherNoticeInfo>? = null
        var underAttentionValue: List<String>? = null
        // A cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        // mask0 starts as -1 with all 32 bits set. Bits 9 to 13 stand for aptOnlyMsg,
        // purchaseNotice, perfNotice, otherNotice and underAttention, matching their places as the
        // tenth to fourteenth constructor parameters.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a flag throws here. A flag that is simply absent stays null
                    // and is only rejected when the object is built.
                    membRegMsgDispFlgValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("membRegMsgDispFlg", "membRegMsgDispFlg", reader)
                }
                1 -> {
                    tenbaiLmtMsgDispFlgValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tenbaiLmtMsgDispFlg", "tenbaiLmtMsgDispFlg", reader)
                }
                2 -> {
                    aptOnlyMsgDispFlgValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aptOnlyMsgDispFlg", "aptOnlyMsgDispFlg", reader)
                }
                3 -> {
                    aboutNoticeDispFlgValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aboutNoticeDispFlg", "aboutNoticeDispFlg", reader)
                }
                4 -> {
                    purchaseNoticeDispFlgValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseNoticeDispFlg", "purchaseNoticeDispFlg", reader)
                }
                5 -> {
                    perfNoticeDispFlgValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perfNoticeDispFlg", "perfNoticeDispFlg", reader)
                }
                6 -> {
                    otherNoticeDispFlgValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otherNoticeDispFlg", "otherNoticeDispFlg", reader)
                }
                7 -> {
                    contactMsgDispFlgValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactMsgDispFlg", "contactMsgDispFlg", reader)
                }
                8 -> {
                    securityCodeNoticeDispFlgValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("securityCodeNoticeDispFlg", "securityCodeNoticeDispFlg", reader)
                }
                9 -> {
                    aptOnlyMsgValue = nullableStringListAdapter.fromJson(reader)
                    // 0xFFFFFDFF is -1 with bit 9 (0x200) cleared. An explicit JSON null still
                    // clears the bit, so the constructor receives null rather than its default.
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    purchaseNoticeValue = nullableStringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    perfNoticeValue = nullableStringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    otherNoticeValue = nullableOtherNoticeListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    underAttentionValue = nullableStringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                -1 -> {
                    // An unmatched name is skipped together with its whole value, nested objects
                    // included, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties present: call the primary constructor directly
        if (mask0 == 0xFFFFC1FF.toInt()) {
            // 0xFFFFC1FF is -1 with bits 9 to 13 cleared, meaning all five lists were read. For
            // example, if only underAttention is absent, bit 13 stays set, the mask is 0xFFFFE1FF,
            // and the else branch runs. The nine flags are checked for null in this branch and in
            // the other, so a missing flag throws missingProperty either way.
            return NoticeInfo(
                membRegMsgDispFlg = membRegMsgDispFlgValue ?: throw Util.missingProperty("membRegMsgDispFlg", "membRegMsgDispFlg", reader),
                tenbaiLmtMsgDispFlg = tenbaiLmtMsgDispFlgValue ?: throw Util.missingProperty("tenbaiLmtMsgDispFlg", "tenbaiLmtMsgDispFlg", reader),
                aptOnlyMsgDispFlg = aptOnlyMsgDispFlgValue ?: throw Util.missingProperty("aptOnlyMsgDispFlg", "aptOnlyMsgDispFlg", reader),
                aboutNoticeDispFlg = aboutNoticeDispFlgValue ?: throw Util.missingProperty("aboutNoticeDispFlg", "aboutNoticeDispFlg", reader),
                purchaseNoticeDispFlg = purchaseNoticeDispFlgValue ?: throw Util.missingProperty("purchaseNoticeDispFlg", "purchaseNoticeDispFlg", reader),
                perfNoticeDispFlg = perfNoticeDispFlgValue ?: throw Util.missingProperty("perfNoticeDispFlg", "perfNoticeDispFlg", reader),
                otherNoticeDispFlg = otherNoticeDispFlgValue ?: throw Util.missingProperty("otherNoticeDispFlg", "otherNoticeDispFlg", reader),
                contactMsgDispFlg = contactMsgDispFlgValue ?: throw Util.missingProperty("contactMsgDispFlg", "contactMsgDispFlg", reader),
                securityCodeNoticeDispFlg = securityCodeNoticeDispFlgValue ?: throw Util.missingProperty("securityCodeNoticeDispFlg", "securityCodeNoticeDispFlg", reader),
                aptOnlyMsg = aptOnlyMsgValue,
                purchaseNotice = purchaseNoticeValue,
                perfNotice = perfNoticeValue,
                otherNotice = otherNoticeValue,
                underAttention = underAttentionValue
            )
        } else {
            // Some optional properties missing: use the synthetic defaults constructor with the mask
            val noticeInfoResult: Constructor<NoticeInfo> =
                constructorRef ?: NoticeInfo::class.java.getDeclaredConstructor(
                    Boolean::class.java, Boolean::class.java, Boolean::class.java,
                    Boolean::class.java, Boolean::class.java, Boolean::class.java,
                    Boolean::class.java, Boolean::class.java, Boolean::class.java,
                    List::class.java, List::class.java, List::class.java,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Storing the constructor means getDeclaredConstructor, with its sixteen
                    // parameter types, runs at most once per adapter instance unless threads race.
                    constructorRef = it
                }
            // The arguments must follow the constructor's parameter order exactly. mask0 tells the
            // constructor which of the five lists to replace with their defaults. The final null
            // fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            return noticeInfoResult.newInstance(
                membRegMsgDispFlgValue ?: throw Util.missingProperty("membRegMsgDispFlg", "membRegMsgDispFlg", reader),
                tenbaiLmtMsgDispFlgValue ?: throw Util.missingProperty("tenbaiLmtMsgDispFlg", "tenbaiLmtMsgDispFlg", reader),
                aptOnlyMsgDispFlgValue ?: throw Util.missingProperty("aptOnlyMsgDispFlg", "aptOnlyMsgDispFlg", reader),
                aboutNoticeDispFlgValue ?: throw Util.missingProperty("aboutNoticeDispFlg", "aboutNoticeDispFlg", reader),
                purchaseNoticeDispFlgValue ?: throw Util.missingProperty("purchaseNoticeDispFlg", "purchaseNoticeDispFlg", reader),
                perfNoticeDispFlgValue ?: throw Util.missingProperty("perfNoticeDispFlg", "perfNoticeDispFlg", reader),
                otherNoticeDispFlgValue ?: throw Util.missingProperty("otherNoticeDispFlg", "otherNoticeDispFlg", reader),
                contactMsgDispFlgValue ?: throw Util.missingProperty("contactMsgDispFlg", "contactMsgDispFlg", reader),
                securityCodeNoticeDispFlgValue ?: throw Util.missingProperty("securityCodeNoticeDispFlg", "securityCodeNoticeDispFlg", reader),
                aptOnlyMsgValue,
                purchaseNoticeValue,
                perfNoticeValue,
                otherNoticeValue,
                underAttentionValue,
                mask0,
                null
            )
        }
    }

    /**
     * A null NoticeInfo throws instead of writing JSON null; wrapping the adapter with nullSafe()
     * handles null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: NoticeInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options list. A null list is passed to its
        // adapter as null, so whether it appears in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("membRegMsgDispFlg")
        booleanAdapter.toJson(writer, value_.membRegMsgDispFlg)
        writer.name("tenbaiLmtMsgDispFlg")
        booleanAdapter.toJson(writer, value_.tenbaiLmtMsgDispFlg)
        writer.name("aptOnlyMsgDispFlg")
        booleanAdapter.toJson(writer, value_.aptOnlyMsgDispFlg)
        writer.name("aboutNoticeDispFlg")
        booleanAdapter.toJson(writer, value_.aboutNoticeDispFlg)
        writer.name("purchaseNoticeDispFlg")
        booleanAdapter.toJson(writer, value_.purchaseNoticeDispFlg)
        writer.name("perfNoticeDispFlg")
        booleanAdapter.toJson(writer, value_.perfNoticeDispFlg)
        writer.name("otherNoticeDispFlg")
        booleanAdapter.toJson(writer, value_.otherNoticeDispFlg)
        writer.name("contactMsgDispFlg")
        booleanAdapter.toJson(writer, value_.contactMsgDispFlg)
        writer.name("securityCodeNoticeDispFlg")
        booleanAdapter.toJson(writer, value_.securityCodeNoticeDispFlg)
        writer.name("aptOnlyMsg")
        nullableStringListAdapter.toJson(writer, value_.aptOnlyMsg)
        writer.name("purchaseNotice")
        nullableStringListAdapter.toJson(writer, value_.purchaseNotice)
        writer.name("perfNotice")
        nullableStringListAdapter.toJson(writer, value_.perfNotice)
        writer.name("otherNotice")
        // otherNotice goes through the OtherNoticeInfo list adapter, which Moshi resolves for that
        // element type; every other list uses the String list adapter.
        nullableOtherNoticeListAdapter.toJson(writer, value_.otherNotice)
        writer.name("underAttention")
        nullableStringListAdapter.toJson(writer, value_.underAttention)
        writer.endObject()
    }


    companion object {
        /**
         * These Types describe List<String> and List<OtherNoticeInfo> for the adapter lookups.
         * Moshi treats MutableList and List alike here, and the adapters fields above add
         * nullability.
         */
        private val nullableStringListType: Type = Types.newParameterizedType(MutableList::class.java, String::class.java)
        private val nullableOtherNoticeListType: Type = Types.newParameterizedType(MutableList::class.java, OtherNoticeInfo::class.java)
    }
}
