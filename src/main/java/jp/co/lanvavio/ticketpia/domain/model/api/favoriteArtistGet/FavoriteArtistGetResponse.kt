/*
 * Response wrapper with a required code and an optional result, serializable by Moshi and
 * kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet

import com.squareup.moshi.JsonClass

import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class FavoriteArtistGetResponse(
    val code: String,
    val result: FavoriteArtistGetResponseDto? = null
)
