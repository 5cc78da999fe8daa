/*
 * Payload mapped by Moshi and kotlinx.serialization: a session id, an artist list, a count
 * defaulting to 0 and an optional next locator.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class FavoriteArtistGetResponseDto(
    val globalSessionId: String,
    val artistList: List<ArtistInfo>,
    var count: Int = 0,
    val nextLocator: String? = null,
)
