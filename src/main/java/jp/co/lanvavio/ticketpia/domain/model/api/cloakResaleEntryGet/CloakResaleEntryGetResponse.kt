/*
 * Pairs a response code with an optional result, which defaults to null when it is absent.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class CloakResaleEntryGetResponse(
    val code: String,
    val result: CloakResaleEntryGetResponseDto? = null,
)
