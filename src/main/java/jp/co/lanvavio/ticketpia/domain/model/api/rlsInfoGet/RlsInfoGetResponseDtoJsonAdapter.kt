/*
 * Converts between a JSON object and RlsInfoGetResponseDto using Moshi, handing each of the six
 * properties to its own child adapter, which the Moshi instance builds once at construction.
 * fromJson reads the keys in any order into local variables, skips unknown keys, and records in a
 * bit mask which of the four nullable properties appeared. Once the object is read, the required
 * basic and notice values are checked. If all four nullable properties were present, the primary
 * constructor is called directly. Otherwise a cached reflective constructor receives the mask so
 * the class can fill in its own defaults.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.additional.AdditionalInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.basic.RlsBasicInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.notice.NoticeInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.otherGuide.OtherGuideInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.otherTicketSale.OtherTicketSaleInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.PerformanceInfo

class RlsInfoGetResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RlsInfoGetResponseDto>() {

    /**
     * The position of each name here is the index that selectName returns, so the cases 0 to 5 in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("basic",
        "additional", "notice", "otherTicketSale", "otherGuideList", "perfList")

    /**
     * basic and notice use non-null adapter types; the other four use nullable ones, which accept
     * a JSON null.
     */
    private val rlsBasicInfoAdapter: JsonAdapter<RlsBasicInfo> =
        moshi.adapter(RlsBasicInfo::class.java, emptySet(), "basic")

    private val nullableAdditionalInfoAdapter: JsonAdapter<AdditionalInfo?> =
        moshi.adapter(AdditionalInfo::class.java, emptySet(), "additional")

    private val noticeInfoAdapter: JsonAdapter<NoticeInfo> =
        moshi.adapter(NoticeInfo::class.java, emptySet(), "notice")

    private val nullableOtherTicketSaleInfoAdapter: JsonAdapter<OtherTicketSaleInfo?> =
        moshi.adapter(OtherTicketSaleInfo::class.java, emptySet(), "otherTicketSale")

    private val nullableListOfOtherGuideInfoAdapter: JsonAdapter<List<OtherGuideInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OtherGuideInfo::class.java),
            emptySet(), "otherGuideList")

    private val nullableListOfPerformanceInfoAdapter: JsonAdapter<List<PerformanceInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PerformanceInfo::class.java),
            emptySet(), "perfList")

    @Volatile
    private var constructorRef: Constructor<RlsInfoGetResponseDto>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(RlsInfoGetResponseDto)"
    }

    override fun fromJson(reader: JsonReader): RlsInfoGetResponseDto {
        var basic: RlsBasicInfo? = null
        var additional: AdditionalInfo? = null
        var notice: NoticeInfo? = null
        var otherTicketSale: OtherTicketSaleInfo? = null
        var otherGuideList: List<OtherGuideInfo>? = null
        var perfList: List<PerformanceInfo>? = null
        // All 32 bits start set; reading a nullable property clears its bit (additional is bit 1,
        // otherTicketSale 3, otherGuideList 4, perfList 5), while bits 0 and 2 for basic and
        // notice stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                // A key that is not in options is skipped together with its whole value, so
                // unknown fields in the response are ignored.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // An explicit JSON null for basic fails here, while a missing basic key fails
                // later through missingProperty.
                basic = rlsBasicInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basic",
                "basic", reader)
            }
            1 -> {
                additional = nullableAdditionalInfoAdapter.fromJson(reader)
                // The bit is cleared even when the JSON value is null, so an explicit null is
                // passed on instead of the default.
                mask0 = mask0 and 0xFFFFFFFD.toInt()
            }
            2 -> {
                notice = noticeInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notice",
                "notice", reader)
            }
            3 -> {
                otherTicketSale = nullableOtherTicketSaleInfoAdapter.fromJson(reader)
                mask0 = mask0 and 0xFFFFFFF7.toInt()
            }
            4 -> {
                otherGuideList = nullableListOfOtherGuideInfoAdapter.fromJson(reader)
                mask0 = mask0 and 0xFFFFFFEF.toInt()
            }
            5 -> {
                perfList = nullableListOfPerformanceInfoAdapter.fromJson(reader)
                mask0 = mask0 and 0xFFFFFFDF.toInt()
            }
            }
        }
        reader.endObject()
        // 0xFFFFFFC5 leaves only bits 0 and 2 set, meaning all four nullable keys appeared. For
        // example, a response with basic, notice and additional gives 0xFFFFFFFD, which takes the
        // else branch and defaults the other three.
        if (mask0 == 0xFFFFFFC5.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RlsInfoGetResponseDto(
                basic ?: throw Util.missingProperty("basic", "basic", reader),
                additional,
                notice ?: throw Util.missingProperty("notice", "notice", reader),
                otherTicketSale,
                otherGuideList,
                perfList
            )
        } else {
            // Besides the six properties, this signature has an int bit mask and a
            // DefaultConstructorMarker. This is the form Kotlin gives a constructor with default
            // arguments: a set bit tells it to use that parameter's default.
            val localConstructor: Constructor<RlsInfoGetResponseDto> =
            this.constructorRef ?: RlsInfoGetResponseDto::class.java.getDeclaredConstructor(
                RlsBasicInfo::class.java,
                AdditionalInfo::class.java,
                NoticeInfo::class.java,
                OtherTicketSaleInfo::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The required checks repeat here because this branch is also reached when basic or
            // notice never appeared. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                basic ?: throw Util.missingProperty("basic", "basic", reader),
                additional,
                notice ?: throw Util.missingProperty("notice", "notice", reader),
                otherTicketSale,
                otherGuideList,
                perfList,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RlsInfoGetResponseDto?
    ) {
        if (value_ == null) {
            // Writing a null DTO is refused; callers that need it must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written in the same order as options, and null values go through the
        // nullable adapters.
        writer.beginObject()
        writer.name("basic")
        rlsBasicInfoAdapter.toJson(writer, value_.basic)
        writer.name("additional")
        nullableAdditionalInfoAdapter.toJson(writer, value_.additional)
        writer.name("notice")
        noticeInfoAdapter.toJson(writer, value_.notice)
        writer.name("otherTicketSale")
        nullableOtherTicketSaleInfoAdapter.toJson(writer, value_.otherTicketSale)
        writer.name("otherGuideList")
        nullableListOfOtherGuideInfoAdapter.toJson(writer, value_.otherGuideList)
        writer.name("perfList")
        nullableListOfPerformanceInfoAdapter.toJson(writer, value_.perfList)
        writer.endObject()
    }
}
