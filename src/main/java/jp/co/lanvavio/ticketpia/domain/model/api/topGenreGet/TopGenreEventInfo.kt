/*
 * Holds one event entry of a top-genre response, where only mttlNm is required and the other four
 * strings default to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class TopGenreEventInfo(
    val eventBundleCd: String? = null,
    val eventCd: String? = null,
    val mttlNm: String,
    val imageUrl: String? = null,
    val perfTerm: String? = null,
)
