/*
 * Holds three required strings and one Boolean; none has a default, so every field must be
 * present.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class SiteLoginResponseDto(
    val globalSessionId: String,
    val authId: String,
    val pwdChgFlag: Boolean,
    val loginId: String
)
