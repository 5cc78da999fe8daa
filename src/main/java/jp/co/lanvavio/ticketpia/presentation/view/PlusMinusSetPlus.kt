package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel

/**
 * Replaces the row at position with a copy carrying the new count and button flags.
 */
internal class PlusMinusSetPlus(
    private val list: MutableList<LotRlsSelectSeatDataModel>,
    private val position: Int,
    private val model: LotRlsSelectSeatDataModel.Ticket,
    private val selectedSeatNumbers: Int,
    private val totalCount: Int
) : () -> Unit {
    override operator fun invoke() {
        // isPlusButtonShown stays on while one more unit fits. With numsTktLmt 8 and unitNumSht 2, a
        // total of 6 allows it and 7 does not.
        list[position] = model.copy(
            amount = selectedSeatNumbers,
            isMinusButtonShown = selectedSeatNumbers > 0,
            isPlusButtonShown = totalCount <= model.numsTktLmt - model.saleSeatInfo.unitNumSht
        )
    }
}
