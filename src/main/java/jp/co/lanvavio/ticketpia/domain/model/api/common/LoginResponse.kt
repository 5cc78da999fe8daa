/*
 * Holds a login reply with a required code and an optional result, defaulting to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class LoginResponse(
  val code : String,
  val result : LoginResponseDto? = null,
)
