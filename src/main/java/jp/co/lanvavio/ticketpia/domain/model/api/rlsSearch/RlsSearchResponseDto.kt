/*
 * Holds one page of search results and turns each event into a SearchEventInfo for callers,
 * keeping the order of events.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.data.extension.console
import jp.co.lanvavio.ticketpia.domain.model.SearchEventInfo
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class RlsSearchResponseDto(
    val count: Int,
    val nextLocator: Int,
    val eventList: List<RlsSearchEventInfo>,
) {
    fun getSearchEventList(): ArrayList<SearchEventInfo> {
        // This local shadows the eventList property, so the loop below must read the source list
        // through this.
        val eventList = arrayListOf<SearchEventInfo>()

        this.eventList.forEach { eventInfo ->
            console(String.format("highlightResaleLinkFlg:%b", eventInfo.highlightResaleLinkFlg ?: false), "PIASPAPL-1467")
            // A missing highlightResaleLinkFlg becomes false, so each SearchEventInfo gets a real
            // Boolean.
            eventList.add(SearchEventInfo(eventInfo.eventImageURL,eventInfo.eventPageURL, eventInfo.eventNm, eventInfo.resaleFlg, eventInfo.resaleItemListURL, eventInfo.highlightResaleLinkFlg ?: false, eventInfo.rlsList as ArrayList<RlsSearchInfo>))
        }

        return eventList
    }
}
