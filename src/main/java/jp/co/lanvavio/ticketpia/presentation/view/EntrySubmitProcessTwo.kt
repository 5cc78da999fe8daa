/*
 * Suspend function object that forwards a submitted entry to processFinish on the view. It
 * supplies the seat list, the entry's limits, info and performance info, the five SeatCallbacks
 * callbacks, and the adapter's proposal and hope counts.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.domain.model.DisplaySelectedSaleSeatInfo
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel

import kotlinx.coroutines.CoroutineScope

internal class EntrySubmitProcessTwo(
    private val view: LotRlsView,
    private val list: List<DisplaySelectedSaleSeatInfo>,
    private val item: LotRlsSelectSeatDataModel.EntrySubmit,
    private val callbacks: LotRlsView.SeatCallbacks
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The counts come from the adapter when this runs, and a limit missing from the entry's
        // basic info becomes 0.
        view.processFinish(
            list,
            view.fragment.selectedPerformanceAdapter.prpsCount,
            item.basic.prpslNumulmt ?: 0,
            view.fragment.selectedPerformanceAdapter.hopeCount,
            item.basic.hopeNumulmt ?: 0,
            item.info,
            item.perfInfo,
            callbacks.hopeCallback,
            callbacks.prpsCallback,
            callbacks.deleteItemCallback,
            callbacks.deleteAreaCallback,
            callbacks.changeLabelCallback
        )
    }
}
