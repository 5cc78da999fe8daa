/*
 * Carries one optional string code, null when not supplied.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.probance

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TrackingResponse(
    val code: String? = null,
)
