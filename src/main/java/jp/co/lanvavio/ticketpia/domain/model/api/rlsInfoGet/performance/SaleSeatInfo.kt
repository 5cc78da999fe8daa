package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 販売座席情報
 */
@JsonClass(generateAdapter = true)
@Serializable
data class SaleSeatInfo(
    val saleSeatCd: String,
    val saleSeatNm: String,
    val cmt: String? = null,
    val slStpFlg: Boolean? = null,
    val slStpRsn: String? = null,
    val price: String,
    val unitNumSht: Int,
)
