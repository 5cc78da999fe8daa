/*
 * Wraps the list of top-contents entries carried in an API reply's result.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TopContentsGetResponseDto(
    val topContentsList: List<TopContentsInfo>
)
