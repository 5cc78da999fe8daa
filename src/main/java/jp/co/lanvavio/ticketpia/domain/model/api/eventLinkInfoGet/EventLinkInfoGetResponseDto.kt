/*
 * Wraps the list of EventLinkInfo entries, mapped by both Moshi and kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class EventLinkInfoGetResponseDto(
    val eventLinkInfoList: List<EventLinkInfo>
)
