/*
 * Builds one ticket row model for each sale seat of a seat kind and appends the rows to a list the
 * caller owns. Each row's selected, within-limit and enabled flags come from the counts held by
 * the lottery view and the seat kind's ticket limit.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.domain.model.CompactStokingSeatKindInfo
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.basic.RlsBasicInfo

internal class AddTicketsAction(
    private val seatKind: CompactStokingSeatKindInfo,
    private val lotRlsView: LotRlsView,
    private val perfIndex: Int,
    private val seatKindIndex: Int,
    private val submitButtonCondition: LotRlsView.SubmitButtonCondition,
    private val buttonState: Boolean,
    private val itemList: MutableList<LotRlsSelectSeatDataModel>,
    private val basic: RlsBasicInfo
) : () -> Unit? {
    // 販売席リストが無い場合は null を返す
    override fun invoke(): Unit? {
        return seatKind.saleSeatList?.forEachIndexed { saleSeatIndex, saleSeat ->
            val count = lotRlsView.selectedSeatNumbersFor(perfIndex, seatKindIndex, saleSeatIndex)
            // This total covers every sale seat of the seat kind, so it is the same on each pass.
            // Example: with numsTktLmt 4 and unitNumSht 2, a total of 0 to 2 gives withinLimit
            // true, and 3 gives false.
            val totalSelect = lotRlsView.totalSelectedSeatNumbersFor(perfIndex, seatKindIndex)
            // 選択されている
            val selected = count > 0
            // チケット上限枚数を超えない
            val withinLimit = (totalSelect <= (seatKind.numsTktLmt - saleSeat.unitNumSht))
            // ボタンアクティベートステータス
            val enabled = !submitButtonCondition.isUpperLimit && (buttonState || selected || withinLimit)
            // An upper-limit condition always disables the row, even when buttonState is true or
            // the seat is already selected. Otherwise any one of the three flags enables it.
            val ticket = LotRlsSelectSeatDataModel.Ticket.from(
                perfIndex,
                seatKindIndex,
                saleSeatIndex,
                count,
                seatKind.numsTktLmt,
                saleSeat,
                basic,
                selected,
                withinLimit,
                enabled
            )
            // The list is changed in place and never cleared here, so new rows follow any entries
            // already in it.
            itemList.add(ticket)
        }
    }
}
