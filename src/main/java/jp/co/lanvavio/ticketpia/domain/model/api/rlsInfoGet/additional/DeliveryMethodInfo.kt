/*
 * Holds a delivery method's display name, with an optional charge name and comment lines, for
 * Moshi or kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.additional

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class DeliveryMethodInfo(
    val dispNm: String,
    val chargeNm: String? = null,
    val cmt: List<String>? = null
)
