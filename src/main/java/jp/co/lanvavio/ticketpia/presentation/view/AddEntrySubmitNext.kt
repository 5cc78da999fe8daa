/*
 * Builds a deferred step that, when run, appends one entry of type Next, titled with the
 * next-button string, to the caller's item list.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.domain.model.CompactStokingSeatKindInfo
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.basic.RlsBasicInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.PerformanceInfo

internal fun AddEntrySubmitNext(
    itemList: MutableList<LotRlsSelectSeatDataModel>,
    perfIndex: Int,
    seatKindIndex: Int,
    view: LotRlsView,
    basic: RlsBasicInfo,
    info: CompactStokingSeatKindInfo,
    perfInfo: PerformanceInfo,
    isEnabled: Boolean
): () -> Boolean {
    // The arguments match the Submit factory except for type and title resource. isEnabled is
    // captured when the factory is called, but the title is resolved from view.context on every
    // invocation.
    val retFun: () -> Boolean = {
        itemList.add(
            LotRlsSelectSeatDataModel.EntrySubmit.from(
                perfIndex = perfIndex,
                seatKindIndex = seatKindIndex,
                type = LotRlsSelectSeatDataModel.EntryType.Next,
                titleText = view.context.getString(R.string.lot_rls_purchase_button_next),
                isEnabled = isEnabled,
                basic = basic,
                info = info,
                perfInfo = perfInfo
            )
        )
    }

    // Returns the lambda unevaluated, so the list stays unchanged until the caller invokes it.
    return retFun
}
