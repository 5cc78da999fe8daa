/*
 * Login result payload of four required fields, annotated for both Moshi and kotlinx.serialization
 * JSON handling.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class LoginResponseDto(
  val cryptedMid: String,
  val cryptedAppToken: String,
  val telAuthNstyFlg: Boolean,
  val globalSessionId: String,
)
