package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.domain.model.CompactStokingSeatKindInfo
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.basic.RlsBasicInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.PerformanceInfo

/**
 * Returns a deferred action that appends an entry of type Next with the next-button label; every
 * run appends another entry.
 */
private fun AddEntrySubmitNext(
    itemList: MutableList<LotRlsSelectSeatDataModel>,
    perfIndex: Int,
    seatKindIndex: Int,
    view: LotRlsView,
    basic: RlsBasicInfo,
    info: CompactStokingSeatKindInfo,
    perfInfo: PerformanceInfo
): () -> Boolean {
    // Yields MutableList.add's result; the label string is resolved only when the lambda runs.
    val retFun: () -> Boolean = {
        itemList.add(
            LotRlsSelectSeatDataModel.EntrySubmit.from(
                perfIndex = perfIndex,
                offerSeatInfoIndex = seatKindIndex,
                type = LotRlsSelectSeatDataModel.EntryType.Next,
                label = view.context.getString(R.string.lot_rls_purchase_button_next),
                requireCompany = false,
                basic = basic,
                info = info,
                performanceInfo = perfInfo
            )
        )
    }

    return retFun
}
