/*
 * Builds a deferred step that appends one proviso item holding the caution string, resolved from
 * view.context when run.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel

internal fun AddOrderProviso(itemList: MutableList<LotRlsSelectSeatDataModel>, view: LotRlsView): () -> Boolean {
    val retFun: () -> Boolean = {
        itemList.add(LotRlsSelectSeatDataModel.OrderProviso.from(view.context.getString(R.string.select_caution)))
    }

    return retFun
}
