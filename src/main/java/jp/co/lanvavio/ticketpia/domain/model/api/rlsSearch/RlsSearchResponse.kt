/*
 * Search reply holding a code string and an optional result payload, readable by Moshi or
 * kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class RlsSearchResponse(
    val code: String,
    val result: RlsSearchResponseDto?,
)
