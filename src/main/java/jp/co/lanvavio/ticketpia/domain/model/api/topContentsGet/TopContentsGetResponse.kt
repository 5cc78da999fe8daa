/*
 * Holds an API reply's code string and an optional top-contents result, which defaults to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TopContentsGetResponse(
    val code: String,
    val result: TopContentsGetResponseDto? = null,
)
