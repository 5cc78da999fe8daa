/*
 * Models the top-genre reply: a required code and a result that defaults to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TopGenreGetResponse(
    val code: String,
    val result: TopGenreGetResponseDto? = null,
)
