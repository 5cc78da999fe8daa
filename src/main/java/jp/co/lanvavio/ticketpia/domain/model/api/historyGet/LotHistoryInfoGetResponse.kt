/*
 * API response pairing a required code with an optional result defaulting to null, usable by Moshi
 * and kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class LotHistoryInfoGetResponse(
    val code: String,
    val result: LotHistoryInfoGetResponseDto? = null
)
