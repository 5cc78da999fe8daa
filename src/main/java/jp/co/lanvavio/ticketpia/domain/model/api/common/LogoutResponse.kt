/*
 * Logout reply holding a required code and an optional result that defaults to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class LogoutResponse(
  val code: String,
  val result: LogoutResponseDto? = null,
)
