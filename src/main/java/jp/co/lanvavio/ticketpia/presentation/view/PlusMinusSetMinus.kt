/*
 * Only isPlusButtonShown is recomputed; amount, the minus flag and every other field are copied
 * from model unchanged.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel

/**
 * Recomputes isPlusButtonShown for a row found by equality rather than by position.
 */
internal class PlusMinusSetMinus(
    private val list: MutableList<LotRlsSelectSeatDataModel>,
    private val model: LotRlsSelectSeatDataModel.Ticket,
    private val totalCount: Int
) : () -> Unit {
    override operator fun invoke() {
        // A row not found gives -1, so nothing changes. With numsTktLmt 10 and unitNumSht 4, a
        // total of 6 shows plus and 7 hides it.
        list.indexOf(model)
            .takeIf { i -> i >= 0 }
            ?.let { i ->
                list[i] = model.copy(
                    isPlusButtonShown = totalCount <= model.numsTktLmt - model.saleSeatInfo.unitNumSht
                )
            }
    }
}
