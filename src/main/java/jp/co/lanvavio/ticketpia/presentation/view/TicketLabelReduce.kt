package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.data.constant.GAList

/**
 * Returns the REDUCE label value from GAList for analytics logging.
 */
internal object TicketLabelReduce : () -> String {
    override operator fun invoke() = GAList.LabelValue.REDUCE.value
}
