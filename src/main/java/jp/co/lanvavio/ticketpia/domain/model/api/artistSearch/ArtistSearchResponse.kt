/*
 * Artist search response envelope: a required code string and an optional result that defaults to
 * null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.artistSearch

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class ArtistSearchResponse(
    val code: String,
    val result: ArtistSearchResponseDto? = null
)
