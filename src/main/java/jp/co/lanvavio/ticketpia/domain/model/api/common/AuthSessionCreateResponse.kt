/*
 * Holds a response code plus an optional session DTO that defaults to null when absent.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class AuthSessionCreateResponse(
    val code: String,
    val result: AuthSessionCreateResponseDto? = null
)
