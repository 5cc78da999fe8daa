/*
 * Carries four non-null strings and is annotated so both kotlinx.serialization and Moshi can
 * convert it to and from JSON.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TelAuthEndpointResponseDto(
    val globalSessionId: String,
    val telAuthUrl: String,
    val telAuthSessionId: String,
    val telNo: String
)
