/*
 * Serializable payload holding one required globalSessionId string, handled by the Moshi adapter.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class FavoriteArtistDeleteResponseDto(
    val globalSessionId: String
)
