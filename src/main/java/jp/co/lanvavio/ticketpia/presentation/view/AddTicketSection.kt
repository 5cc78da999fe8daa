/*
 * Builds a deferred step that appends a section header item using the first subtitle string, so
 * each invocation adds another header.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel

internal fun AddTicketSection(itemList: MutableList<LotRlsSelectSeatDataModel>, view: LotRlsView): () -> Boolean {
    val retFun: () -> Boolean = {
        itemList.add(LotRlsSelectSeatDataModel.Section.from(view.context.getString(R.string.select_subtitle1)))
    }

    return retFun
}
