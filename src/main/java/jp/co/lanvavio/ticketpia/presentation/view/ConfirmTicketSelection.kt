/*
 * Extension on RlsView that runs once a ticket count has been chosen. It collects each ticket row
 * whose shown amount is above zero, with its sale seat tag, and adds affiliate tracking values
 * from the local database. It then hides the bottom sheet, opens the notes view with the built
 * entry info and logs an analytics event.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.domain.model.CompactStokingSeatKindInfo
import jp.co.lanvavio.ticketpia.domain.model.RlsEntryInfo

import kotlin.jvm.internal.Ref

/**
     * チケット枚数選択完了時に注意事項画面を表示する。
     */
    internal suspend fun RlsView.confirmTicketSelection(
        selectedTicketAmount: Ref.IntRef,
        seatKind: CompactStokingSeatKindInfo,
        ticketList: LinearLayout
    ) {
        // チケット選択があった場合のみ処理する。
        if (selectedTicketAmount.element <= 0) return
        // Without a seat type no entry is built, and the view stays as it is.
        val seatType = seatKind.seatType ?: return
        // The two lists are always appended together, so the same index in each refers to the same
        // ticket row.
        val saleSeatCdList = mutableListOf<String>()
        val ticketAmountList = mutableListOf<String>()
        // Amounts are read back from each row's displayed text, not from a model, so the text must
        // hold a plain integer.
        for (view in ticketList.children) {
            val ticket = view.findViewById<TextView>(R.id.ticket_amount).text.toString()
            if (Integer.parseInt(ticket) > 0) {
                val saleSeatCd = view.getTag(R.id.sale_seat_tag)
                saleSeatCdList.add(saleSeatCd as String)
                ticketAmountList.add(ticket)
            }
        }
        val information = dataBaseHelper.loadAffiliateInformation()
        // A missing affiliate record leaves these values as empty strings rather than null.
        var trackingId = ""
        var visitedSiteDate = ""
        if (information != null) {
            trackingId = information.trackingId
            visitedSiteDate = information.visitedSiteDate
        }
        val ntInformation = dataBaseHelper.loadNtAffiliateInformation()
        // A missing record here also gives empty strings.
        var afid = ""
        var tid = ""
        if (ntInformation != null) {
            afid = ntInformation.afid
            tid = ntInformation.tid
        }
        val info = RlsEntryInfo(
            eventCd,
            seatKind.perfCd,
            rlsCd,
            seatKind.zoneCd,
            seatType,
            seatKind.stkStkndCd,
            saleSeatCdList,
            ticketAmountList,
            selectedTicketAmount.element.toString(),
            trackingId,
            visitedSiteDate,
            afid,
            tid
        )
        // The sheet is hidden before the notes view opens, and the event is logged only after both
        // steps.
        hideBottomSheet()
        showNotesView(true, seatKind.tenbaiLmtPtnTyp, info)
        firebaseHelper.logEvent(GAList.CategoryValue.RLS, GAList.ActionValue.NUMBER, GAList.LabelValue.ADVANCE.value)
    }
