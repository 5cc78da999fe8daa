/*
 * Handles a plus or minus tap on a ticket row. It changes that seat's selected count by one sale
 * unit, updates the displayed selection, reads back the seat and seat-kind totals, refreshes the
 * button states through the two injected callbacks, and logs the tap. Every step is keyed by the
 * item's perfIndex and seatKindIndex.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.extension.elze
import jp.co.lanvavio.ticketpia.data.extension.then
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.basic.RlsBasicInfo
import jp.co.lanvavio.ticketpia.presentation.adapter.LotRlsSelectSeatAdapter

internal class TicketButtonClickHandler(
    private val buttonType: LotRlsSelectSeatAdapter.TicketButtonType?,
    private val view: LotRlsView,
    private val updatePlusMinusButtonState: (totalSelectCount: Int, totalItemCount: Int) -> Unit,
    private val updateSubmitButtonState: (perfIndex: Int, seatKindIndex: Int, rlsBasicInfo: RlsBasicInfo) -> Unit
) : (LotRlsSelectSeatDataModel.Ticket) -> Unit? {
    /**
     * With a null buttonType the whole body is skipped and the call returns null instead of Unit.
     */
    override operator fun invoke(item: LotRlsSelectSeatDataModel.Ticket) =
        buttonType?.run {
            // The step is TicketCountGetter when the type is Plus and TicketCountNegator
            // otherwise; with unitNumSht 2, a plus tap passes 2 and a minus tap passes -2.
            view.applySelectedSeatNumbers(
                then(
                    this == LotRlsSelectSeatAdapter.TicketButtonType.Plus,
                    TicketCountGetter(item)
                ) elze TicketCountNegator(item),
                item.perfIndex,
                item.seatKindIndex,
                item.seatIndex
            )

            // This count is read after the apply call, and the display update and button callbacks
            // below all receive this value.
            val selectedSeatNumbers =
                view.selectedSeatNumbersFor(
                    item.perfIndex,
                    item.seatKindIndex,
                    item.seatIndex
                )

            view.applyDisplaySelectedSaleSeatInfo(
                item.perfIndex,
                item.seatKindIndex,
                item.saleSeatInfo,
                selectedSeatNumbers
            )

            val totalSelectedSeatNumbers = view.totalSelectedSeatNumbersFor(
                item.perfIndex,
                item.seatKindIndex
            )

            updatePlusMinusButtonState.invoke(
                selectedSeatNumbers,
                totalSelectedSeatNumbers
            )
            updateSubmitButtonState.invoke(
                item.perfIndex,
                item.seatKindIndex,
                item.basic
            )

            // The label is TicketLabelIncrease for Plus and TicketLabelReduce otherwise; the
            // chosen object is invoked to get the string.
            view.firebaseHelper.logEvent(
                GAList.CategoryValue.LOT_RLS,
                GAList.ActionValue.NUMBER,
                (then(
                    this == LotRlsSelectSeatAdapter.TicketButtonType.Plus,
                    TicketLabelIncrease
                ) elze TicketLabelReduce)()
            )
        }
}
