/*
 * Builds a deferred step that appends one Purchase order-method item whose title depends on the
 * view's selection state.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.basic.RlsBasicInfo

internal fun AddOrderMethodPurchase(
    itemList: MutableList<LotRlsSelectSeatDataModel>,
    perfIndex: Int,
    seatKindIndex: Int,
    basic: RlsBasicInfo,
    view: LotRlsView
): () -> Boolean {
    // view.isSelected is read each time the lambda runs, so it can pick a different title than at
    // creation. True uses the purchase-button string and false uses the finish-button string.
    val retFun: () -> Boolean = {
        itemList.add(
            LotRlsSelectSeatDataModel.OrderMethod.from(
                perfIndex = perfIndex,
                seatKindIndex = seatKindIndex,
                basic = basic,
                type = LotRlsSelectSeatDataModel.OrderMethodItemType.Purchase,
                titleText = view.context.getString(if (view.isSelected) R.string.lot_rls_purchase_button else R.string.finish_button),
            )
        )
    }

    return retFun
}
