/*
 * Describes one seat ticket entry; slStkndCmnt may be absent and then defaults to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SeatTicketInfo(
    val stkndNm: String,
    val slStkndCmnt: String? = null,
    val totalNumsl: Int
)
