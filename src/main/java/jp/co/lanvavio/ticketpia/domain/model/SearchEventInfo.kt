/*
 * Serializable search result for one event, holding its links, name, resale flags and the ordered
 * list of RlsSearchInfo entries shown under it.
 */
package jp.co.lanvavio.ticketpia.domain.model

import jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch.RlsSearchInfo
import kotlinx.serialization.Serializable

@Serializable
data class SearchEventInfo(
    val eventImageURL: String? = null,
    val eventPageURL: String,
    val eventNm: String,
    val resaleFlg: Boolean,
    val resaleItemListURL: String? = null,
    val highlightResaleLinkFlg: Boolean,
    var rlsList: ArrayList<RlsSearchInfo>,
)
