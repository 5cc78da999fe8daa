package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel

/**
 * Supplies one sale unit as a negative step, so unitNumSht 2 gives -2.
 */
internal class TicketCountNegator(private val item: LotRlsSelectSeatDataModel.Ticket) : () -> Int {
    override operator fun invoke() = -item.saleSeatInfo.unitNumSht
}
