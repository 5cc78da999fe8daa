package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.domain.model.CompactStokingSeatKindInfo
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.basic.RlsBasicInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.PerformanceInfo

/**
 * Returns a deferred action: itemList is unchanged until the lambda runs, and every run appends
 * another Submit entry.
 */
private fun AddEntrySubmitFinish(
    itemList: MutableList<LotRlsSelectSeatDataModel>,
    perfIndex: Int,
    seatKindIndex: Int,
    view: LotRlsView,
    basic: RlsBasicInfo,
    info: CompactStokingSeatKindInfo,
    perfInfo: PerformanceInfo
): () -> Boolean {
    // Yields MutableList.add's result; the label string is resolved when the lambda runs, not when
    // it is built.
    val retFun: () -> Boolean = {
        itemList.add(
            LotRlsSelectSeatDataModel.EntrySubmit.from(
                perfIndex = perfIndex,
                offerSeatInfoIndex = seatKindIndex,
                type = LotRlsSelectSeatDataModel.EntryType.Submit,
                label = view.context.getString(R.string.lot_rls_purchase_button),
                requireCompany = false,
                basic = basic,
                info = info,
                performanceInfo = perfInfo
            )
        )
    }

    return retFun
}
