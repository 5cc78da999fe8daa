package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.domain.model.CompactStokingSeatKindInfo
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel

/**
 * Returns a deferred action; the label joins prefix, info.numsTktLmt and suffix, and annotation
 * is null whenever view.eventCampaign is null.
 */
internal fun AddTicketNote(itemList: MutableList<LotRlsSelectSeatDataModel>, view: LotRlsView, info: CompactStokingSeatKindInfo): () -> Boolean {
    val retFun: () -> Boolean = {
        itemList.add(
            LotRlsSelectSeatDataModel.TicketNote.from(
                note = view.context.getString(R.string.select_notes_prefix) +
                    info.numsTktLmt +
                    view.context.getString(R.string.select_notes_suffix),
                annotation = if (view.eventCampaign != null) view.context.getString(R.string.goto_info_select_message) else null
            )
        )
    }

    return retFun
}
