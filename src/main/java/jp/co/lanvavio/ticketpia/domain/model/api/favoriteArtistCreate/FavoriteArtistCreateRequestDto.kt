/*
 * Carries a nullable global session id and a required artist code, annotated for both Moshi and
 * kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistCreate

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class FavoriteArtistCreateRequestDto(
    val globalSessionId: String?,
    val artistCd: String
) : IRequestDto
