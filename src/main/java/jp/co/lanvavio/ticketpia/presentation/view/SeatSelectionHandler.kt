/*
 * Adapts LotRlsView.performedSelectSeat to a three-argument function type, passing on the full
 * item list, the chosen item and the button type, which may be null, unchanged.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel
import jp.co.lanvavio.ticketpia.presentation.adapter.LotRlsSelectSeatAdapter

class SeatSelectionHandler(private val lotRlsView: LotRlsView) : (List<LotRlsSelectSeatDataModel>, LotRlsSelectSeatDataModel, LotRlsSelectSeatAdapter.TicketButtonType?) -> Unit {
    override fun invoke(items: List<LotRlsSelectSeatDataModel>, item: LotRlsSelectSeatDataModel, type: LotRlsSelectSeatAdapter.TicketButtonType?) { lotRlsView.performedSelectSeat(items, item, type) }
}
