/*
 * Extension on LotRlsView that acts only when the selected-performance adapter holds items. It
 * hides the selected-performance panel and reads affiliate tracking values from the local
 * database. It then opens the notes view with a lottery entry built by the adapter, and logs an
 * analytics event last.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.data.constant.GAList

    internal suspend fun LotRlsView.showSelectedPerformanceNotes() {
        // 0件の場合は処理を行わない
        if (fragment.selectedPerformanceAdapter.itemCount == 0) {
            return
        }
        hideSelectedPerformance()
        val information = databaseHelper.loadAffiliateInformation()
        var trackingId = ""
        var visitedSiteDate = ""
        if (information != null) {
            trackingId = information.trackingId
            visitedSiteDate = information.visitedSiteDate
        }
        // Missing affiliate records leave empty strings, as with the first record.
        val ntInformation = databaseHelper.loadNtAffiliateInformation()
        var afid = ""
        var tid = ""
        if (ntInformation != null) {
            afid = ntInformation.afid
            tid = ntInformation.tid
        }
        // The entry uses lotRlsCd and a flag that is true only when prpsCount is above zero.
        showNotesView(
            true,
            fragment.selectedPerformanceAdapter.tenbaiLmtPtnTyp,
            fragment.selectedPerformanceAdapter.convertLotRlsEntryInfo(
            lotRlsCd,
            fragment.selectedPerformanceAdapter.prpsCount > 0,
            trackingId,
            visitedSiteDate,
            afid,
            tid
        ))
        firebaseHelper.logEvent(GAList.CategoryValue.LOT_RLS, GAList.ActionValue.CHOICE, GAList.LabelValue.DELETE.value)
    }
