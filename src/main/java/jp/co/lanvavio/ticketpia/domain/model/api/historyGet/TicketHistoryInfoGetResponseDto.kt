/*
 * Holds one page of ticket history: a session id, the history entries and an optional locator for
 * the next page.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TicketHistoryInfoGetResponseDto(
  val globalSessionId: String,

  val ticketHistoryList: ArrayList<TicketHistoryInfo>,

  val nextLocator: Int? = null
)
