/*
 * Holds one delivery charge amount, with an optional card type name that defaults to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.additional

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class DeliveryChargeDetail(
    val cardTypeNm: String? = null,
    val chargeAmt: String
)
