/*
 * Request body with a nullable globalSessionId and a required authMethodKbn, serializable by Moshi
 * and kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TelAuthEndpointRequestDto(
    val globalSessionId: String?,
    val authMethodKbn: String

) : IRequestDto
