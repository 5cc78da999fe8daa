/*
 * Pairs a required charge amount, kept as a string, with an optional card type name.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.additional

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SettlementChargeDetail(
    val cardTypeNm: String? = null,
    val chargeAmt: String
)
