/*
 * Builds a deferred step that appends one note item listing the order-method line, plus limit
 * lines where they apply.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel

internal fun AddOrderNote(
    submitButtonCondition: LotRlsView.SubmitButtonCondition,
    hopeNumulmt: Int,
    view: LotRlsView,
    prpslNumulmt: Int,
    itemList: MutableList<LotRlsSelectSeatDataModel>
): () -> Boolean {
    // The hidden checks run at invocation. For example, hope shown with hopeNumulmt 3 and proposal
    // shown with prpslNumulmt 1 gives two lines joined by a newline, the second formatted with 3.
    // A limit of 1 adds no line.
    val retFun: () -> Boolean = {
        val contents = arrayListOf(
            view.context.getString(R.string.hope_method),
        )
        if (!submitButtonCondition.isHopeHidden()) {
            if (hopeNumulmt != 1) {
                contents.add(String.format(view.context.getString(R.string.hope_limit), hopeNumulmt))
            }
        }
        if (!submitButtonCondition.isProposalHidden()) {
            if (prpslNumulmt != 1) {
                contents.add(String.format(view.context.getString(R.string.prps_limit), prpslNumulmt))
            }
        }
        itemList.add(LotRlsSelectSeatDataModel.OrderNote.from(contents.joinToString("\n")))
    }

    return retFun
}
