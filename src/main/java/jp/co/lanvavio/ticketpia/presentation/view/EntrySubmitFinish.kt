/*
 * When invoked, sets the fragment reached through the given view to the Finish purchase state.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import jp.co.lanvavio.ticketpia.presentation.controller.LotRlsFragment

internal class EntrySubmitFinish(private val view: LotRlsView) : () -> Unit {
    override operator fun invoke() {
        view.fragment.currentPurchaseState = LotRlsFragment.PurchaseState.Finish
    }
}
