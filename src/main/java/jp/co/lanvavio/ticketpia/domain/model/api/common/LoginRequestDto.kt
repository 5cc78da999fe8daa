/*
 * Login request body holding session, token, install and key strings, where only globalSessionId
 * may be null; both Moshi and kotlinx.serialization can serialize it.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class LoginRequestDto(
    val authSessionId: String,
    val idToken: String,
    val installId: String,
    val cryptedMutualKey: String,
    val publicKeyVersion: String,
    val globalSessionId: String?,
) : IRequestDto
