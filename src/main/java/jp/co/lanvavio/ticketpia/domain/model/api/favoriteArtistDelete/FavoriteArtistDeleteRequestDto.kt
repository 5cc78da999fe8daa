/*
 * Request payload pairing a nullable global session id with a list of artist-code objects,
 * serializable by both Moshi and kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class FavoriteArtistDeleteRequestDto(
    val globalSessionId: String?,
    val artistCdList: List<ArtistCdInfo>
) : IRequestDto
