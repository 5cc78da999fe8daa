/*
 * Builds a deferred step that appends one Proposal order-method item to the item list. It differs
 * from the Hope step by also setting a top text and marking it shown.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.basic.RlsBasicInfo

/**
 * Returns a deferred action; each run appends one Proposal item, created with its title shown.
 */
internal fun AddOrderMethodProposal(
    itemList: MutableList<LotRlsSelectSeatDataModel>,
    perfIndex: Int,
    seatKindIndex: Int,
    basic: RlsBasicInfo,
    view: LotRlsView,
    selectedPrpsCount: Int
): () -> Boolean {
    // selectedPrpsCount is offset by two before formatting, so 1 fills the placeholder with 3.
    // Every string comes from view.context when the lambda runs, not when it is created.
    val retFun: () -> Boolean = {
        itemList.add(
            LotRlsSelectSeatDataModel.OrderMethod.from(
                perfIndex = perfIndex,
                seatKindIndex = seatKindIndex,
                basic = basic,
                type = LotRlsSelectSeatDataModel.OrderMethodItemType.Proposal,
                titleText = String.format(view.context.getString(R.string.prps_button), selectedPrpsCount + 2),
                topText = view.context.getString(R.string.proposal_button_title),
                bottomText = view.context.getString(R.string.prps_button_note),
                isBottomTextShown = true,
                isTopTextShown = true,
            )
        )
    }

    return retFun
}
