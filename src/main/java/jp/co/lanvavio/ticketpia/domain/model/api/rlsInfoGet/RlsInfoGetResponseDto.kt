package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.additional.AdditionalInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.basic.RlsBasicInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.notice.NoticeInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.otherGuide.OtherGuideInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.otherTicketSale.OtherTicketSaleInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.PerformanceInfo
import kotlinx.serialization.Serializable

/**
 * The nullable fields default to null so absent keys still parse; basic and notice have no default
 * and must be present.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class RlsInfoGetResponseDto(
    val basic: RlsBasicInfo,
    val additional: AdditionalInfo? = null,
    val notice: NoticeInfo,
    val otherTicketSale: OtherTicketSaleInfo? = null,
    val otherGuideList: List<OtherGuideInfo>? = null,
    val perfList: List<PerformanceInfo>? = null
){
    // For each performance, takes the seat kind type with the highest order; returns the value for the last performance.
    fun getTenbaiLmtPtnTyp() = perfList?.map { it.stkStkndList.map { typ ->
        when (typ.tenbaiLmtPtnTyp) {
            // Unknown codes map to null, and sortedBy puts nulls first, so null is picked only
            // when no seat kind in that performance matches A–D. Each lastOrNull() gives
            // null on an empty perfList or an empty stkStkndList.
            Constants.TembaiType.A.value -> Constants.TembaiType.A
            Constants.TembaiType.B.value -> Constants.TembaiType.B
            Constants.TembaiType.C.value -> Constants.TembaiType.C
            Constants.TembaiType.D.value -> Constants.TembaiType.D
            else -> null
        }
    }.sortedBy { it?.order }.lastOrNull() }?.lastOrNull()?.value
}
