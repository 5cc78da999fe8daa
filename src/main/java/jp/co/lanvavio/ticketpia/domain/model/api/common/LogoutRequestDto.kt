/*
 * Holds the nullable global session id sent when logging out, serializable by both Moshi and
 * kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class LogoutRequestDto(
  val globalSessionId: String?,
) : IRequestDto
