/*
 * Response wrapper pairing a required code string with an optional TelAuthEndpointResponseDto
 * result.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TelAuthEndpointResponse(
    val code: String,
    val result: TelAuthEndpointResponseDto?

)
