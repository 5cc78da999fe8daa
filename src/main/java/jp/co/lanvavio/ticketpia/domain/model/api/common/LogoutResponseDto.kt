/*
 * Result part of a logout reply, carrying the nullable global session id.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class LogoutResponseDto(
  val globalSessionId: String?,
)
