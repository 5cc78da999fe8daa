/*
 * Holds one page of lot history entries with their session id and an optional next locator, which
 * is null when absent.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class LotHistoryInfoGetResponseDto(
    val globalSessionId: String,
    val prpslHistoryList: ArrayList<PrpslHistoryInfo>,
    val nextLocator: Int? = null
)
