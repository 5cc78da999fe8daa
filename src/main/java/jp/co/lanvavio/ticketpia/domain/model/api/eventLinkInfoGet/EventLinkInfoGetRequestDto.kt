/*
 * Request body with one required lotRlsCd string, which kotlinx.serialization and Moshi's
 * generated adapter can both encode.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class EventLinkInfoGetRequestDto(val lotRlsCd: String) : IRequestDto {}
