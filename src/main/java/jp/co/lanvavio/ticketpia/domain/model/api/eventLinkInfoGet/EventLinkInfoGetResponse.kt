/*
 * API response pairing a code string with an optional result payload that defaults to null when
 * absent.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class EventLinkInfoGetResponse(
    val code: String,
    val result: EventLinkInfoGetResponseDto? = null,
)
