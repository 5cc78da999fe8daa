/*
 * Request object with a session id defaulting to null and a required Int locator, encodable by
 * both Moshi and kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class TicketHistoryInfoGetRequestDto(
    val globalSessionId: String? = null,
    val locator: Int
) : IRequestDto
