/*
 * Models one top-screen genre block, with a title, an optional link and its events, decodable by
 * Moshi or kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * If lowerLinkUrl is missing from the input, it decodes as null, while the other two fields are
 * required.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class TopGenreInfo(
    val eventBlkMTtl: String,
    val lowerLinkUrl: String? = null,
    val eventList: List<TopGenreEventInfo>
)
