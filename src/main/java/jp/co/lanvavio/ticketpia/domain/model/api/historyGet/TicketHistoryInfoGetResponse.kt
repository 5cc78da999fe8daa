/*
 * Response holding a required code and an optional result, which defaults to null when absent.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TicketHistoryInfoGetResponse(
    val code: String,
    val result: TicketHistoryInfoGetResponseDto? = null
)
