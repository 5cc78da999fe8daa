/*
 * Holds a response with a required code string and an optional IdTokenResponseDto result that
 * defaults to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class IdTokenResponse(
    val code: String,

    val result: IdTokenResponseDto? = null
)
