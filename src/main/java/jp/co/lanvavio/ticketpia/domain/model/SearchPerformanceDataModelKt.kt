/*
 * Field-by-field comparisons for search results. isTheSameAs compares the six scalar
 * SearchEventInfo fields and ignores rlsList. contentsIsTheSameAs compares only rlsList, element
 * by element in order, through RlsSearchInfo.isEquals. Cell.isContentsEquals requires both checks
 * to pass.
 */
@file:JvmName("SearchPerformanceDataModelKt")

package jp.co.lanvavio.ticketpia.domain.model

import jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch.RlsSearchInfo

/**
 * Nullable URLs compare as equal when both are null.
 */
fun SearchEventInfo.isTheSameAs(other: SearchEventInfo): Boolean {
    return this.eventImageURL == other.eventImageURL &&
            this.eventPageURL == other.eventPageURL &&
            this.eventNm == other.eventNm &&
            this.resaleFlg == other.resaleFlg &&
            this.resaleItemListURL == other.resaleItemListURL &&
            this.highlightResaleLinkFlg == other.highlightResaleLinkFlg
}

fun SearchEventInfo.contentsIsTheSameAs(other: SearchEventInfo): Boolean {
    // A size mismatch fails early, which also keeps the indexed loop from reading past the shorter
    // list; two empty lists compare as equal.
    if (this.rlsList.size != other.rlsList.size)
        return false

    // Order matters, so the same entries in a different order compare as different.
    for (i in this.rlsList.indices) {
        if (!this.rlsList[i].isEquals(other.rlsList[i]))
            return false
    }

    return true
}

// compares only the properties of RlsSearchInfo listed below
fun RlsSearchInfo.isEquals(other: RlsSearchInfo): Boolean {
    return this.eventCd == other.eventCd &&
            this.rlsCd == other.rlsCd &&
            this.lotRlsCd == other.lotRlsCd &&
            this.precedeFlg == other.precedeFlg &&
            this.premiumFlg == other.premiumFlg &&
            this.seatAsgnFlg == other.seatAsgnFlg &&
            this.rlsNm == other.rlsNm &&
            this.eventNm == other.eventNm &&
            this.perfTerm == other.perfTerm &&
            this.sellingFlg == other.sellingFlg &&
            this.stsMsg == other.stsMsg &&
            this.ticketListSellDateTimeAddClosed == other.ticketListSellDateTimeAddClosed &&
            this.venueNm == other.venueNm &&
            this.saleOnPlsWeb == other.saleOnPlsWeb &&
            this.saleOnSpeWeb == other.saleOnSpeWeb
}
