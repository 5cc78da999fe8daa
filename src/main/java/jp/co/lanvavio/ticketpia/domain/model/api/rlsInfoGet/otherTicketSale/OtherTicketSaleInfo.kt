package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.otherTicketSale

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 他のチケットの販売情報
 *
 * @property mttlNm 演目名
 * @property img 画像URL
 * @property url URL
 * @property perfDate 公演日
 */
@Serializable
@JsonClass(generateAdapter = true)
data class OtherTicketSaleInfo(
    val mttlNm:String,
    val img:String? = null,
    val url:String,
    val perfDate: String
)
