/*
 * Holds one artist code, serialized as a JSON object with an artistCd field.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class ArtistCdInfo(
    val artistCd: String,
)
