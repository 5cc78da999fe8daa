/*
 * Data model readable by both kotlinx.serialization and Moshi, where title and transitionInfo are
 * required and the other three properties default to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TopContentsInfo(
    val title: String,
    val imageUrl: String? = null,
    val perfTerm: String? = null,
    val description: String? = null,
    val transitionInfo: TransitionInfo,
)
