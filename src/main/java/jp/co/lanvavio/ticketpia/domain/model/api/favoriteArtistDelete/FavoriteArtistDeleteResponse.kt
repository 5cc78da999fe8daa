/*
 * Serializable response pairing a required code string with an optional result that defaults to
 * null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class FavoriteArtistDeleteResponse(
    val code: String,
    val result: FavoriteArtistDeleteResponseDto? = null
)
