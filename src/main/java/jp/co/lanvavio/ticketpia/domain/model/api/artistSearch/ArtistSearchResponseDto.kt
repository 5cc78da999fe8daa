/*
 * Artist search result payload, annotated for both Moshi and kotlinx.serialization; all four
 * fields are required and none has a default.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.artistSearch

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class ArtistSearchResponseDto (
    val globalSessionId: String,
    val count: Int,
    val nextLocator: Int,
    val artistList: List<ArtistSearchInfo>,
)
