/*
 * Builds a deferred step that, when run, appends one Hope order-method item with a formatted title
 * and a visible bottom note to the item list.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.basic.RlsBasicInfo

internal fun AddOrderMethodHope(
    itemList: MutableList<LotRlsSelectSeatDataModel>,
    perfIndex: Int,
    seatKindIndex: Int,
    basic: RlsBasicInfo,
    view: LotRlsView,
    selectedHopeCount: Int
): () -> Boolean {
    // The title's format argument is selectedHopeCount + 2, so 0 yields 2 and 3 yields 5. Both
    // strings are resolved when the lambda runs, and its result is the return value of
    // itemList.add.
    val retFun: () -> Boolean = {
        itemList.add(
            LotRlsSelectSeatDataModel.OrderMethod.from(
                perfIndex = perfIndex,
                seatKindIndex = seatKindIndex,
                basic = basic,
                type = LotRlsSelectSeatDataModel.OrderMethodItemType.Hope,
                titleText = String.format(view.context.getString(R.string.hope_button), selectedHopeCount + 2),
                bottomText = view.context.getString(R.string.hope_button_note),
                isBottomTextShown = true,
            )
        )
    }

    return retFun
}
