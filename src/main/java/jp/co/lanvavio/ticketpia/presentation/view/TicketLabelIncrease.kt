package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.data.constant.GAList

/**
 * Returns the INCREASE label value from GAList for analytics logging.
 */
internal object TicketLabelIncrease : () -> String {
    override operator fun invoke() = GAList.LabelValue.INCREASE.value
}
