/*
 * Carries one required authSessionId string, usable by both Moshi and kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class AuthSessionCreateResponseDto(
    val authSessionId: String
)
