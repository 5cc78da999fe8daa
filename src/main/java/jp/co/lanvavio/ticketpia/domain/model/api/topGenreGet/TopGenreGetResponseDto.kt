/*
 * Wraps the list of top genres that a top-genre reply carries as its result.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TopGenreGetResponseDto(
    val topGenreList: List<TopGenreInfo>,
)
