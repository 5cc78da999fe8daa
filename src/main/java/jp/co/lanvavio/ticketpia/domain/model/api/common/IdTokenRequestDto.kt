/*
 * Request body with two required strings, usable by both kotlinx.serialization and Moshi's
 * generated adapter.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class IdTokenRequestDto(
    val authSessionId: String,
    val codeVerifier: String
) : IRequestDto
