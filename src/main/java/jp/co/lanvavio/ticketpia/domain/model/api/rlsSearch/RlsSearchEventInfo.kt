/*
 * Holds one event's details and its search result list, decodable by both a Moshi generated
 * adapter and kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Only the three nullable fields have defaults, so input missing any other field fails to decode
 * in either library.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class RlsSearchEventInfo(
    val eventImageURL: String? = null,
    val eventPageURL: String,
    val eventNm: String,
    val resaleFlg: Boolean,
    val resaleItemListURL: String? = null,
    val highlightResaleLinkFlg: Boolean? = null,
    val rlsList: List<RlsSearchInfo>
)
