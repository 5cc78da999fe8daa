/*
 * Holds one resale entry's performance date, venue name and seat ticket entries, for Moshi and
 * kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class ResaleEntryInfo(
    /**
     * 公演日
     */
    val perfDa: String,

    /**
     * 会場名
     */
    val venueNm: String,
    val seatTktInfList: List<SeatTicketInfo>
)
