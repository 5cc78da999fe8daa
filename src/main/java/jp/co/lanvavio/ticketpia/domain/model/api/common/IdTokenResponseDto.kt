/*
 * Carries one required idToken string and is marked for both Moshi and kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class IdTokenResponseDto(
    val idToken: String
)
