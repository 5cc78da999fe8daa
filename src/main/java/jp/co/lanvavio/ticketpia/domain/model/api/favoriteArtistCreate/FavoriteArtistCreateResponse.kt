/*
 * Pairs a response code with an optional result object that defaults to null when absent.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistCreate

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class FavoriteArtistCreateResponse(
    val code: String,
    val result: FavoriteArtistCreateResponseDto? = null
)
