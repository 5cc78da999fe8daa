/*
 * Holds the globalSessionId string read from a global-session ensure response.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class GlobalSessionEnsureResponseDto(
    val globalSessionId: String
)
