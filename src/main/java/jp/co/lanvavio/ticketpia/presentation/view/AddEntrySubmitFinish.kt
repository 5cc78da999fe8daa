/*
 * Builds a deferred step that, when run, appends one Submit entry to a shared seat-selection item
 * list. The caller gets back the lambda and decides when to invoke it, so nothing is added when
 * this factory is called.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.domain.model.CompactStokingSeatKindInfo
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.basic.RlsBasicInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.PerformanceInfo

internal fun AddEntrySubmitFinish(
    itemList: MutableList<LotRlsSelectSeatDataModel>,
    perfIndex: Int,
    seatKindIndex: Int,
    view: LotRlsView,
    basic: RlsBasicInfo,
    info: CompactStokingSeatKindInfo,
    perfInfo: PerformanceInfo,
    isEnabled: Boolean
): () -> Boolean {
    // The title string is looked up from view.context on each run, while isEnabled and the model
    // objects are fixed when the factory is called. Running the lambda twice appends two identical
    // entries.
    val retFun: () -> Boolean = {
        itemList.add(
            LotRlsSelectSeatDataModel.EntrySubmit.from(
                perfIndex = perfIndex,
                seatKindIndex = seatKindIndex,
                type = LotRlsSelectSeatDataModel.EntryType.Submit,
                titleText = view.context.getString(R.string.lot_rls_purchase_button),
                isEnabled = isEnabled,
                basic = basic,
                info = info,
                perfInfo = perfInfo
            )
        )
    }

    // The lambda yields whatever MutableList.add returns for itemList.
    return retFun
}
