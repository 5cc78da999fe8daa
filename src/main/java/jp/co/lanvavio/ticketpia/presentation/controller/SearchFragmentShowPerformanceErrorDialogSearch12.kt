/*
 * Handles an ErrorResult by having the fragment show its performance error dialog for search. A
 * fresh wrapper is built on each call, and it sends the dialog's Int to the stored callback.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult

internal class SearchFragmentShowPerformanceErrorDialogSearch12(
    private val fragment: SearchFragment,
    private val callback: (artistId: Int) -> Unit
) : (ErrorResult) -> Unit {
    override fun invoke(it: ErrorResult) {
        fragment.showPerformanceErrorDialogSearch(
            it,
            SearchFragmentShowPerformanceErrorDialogSearch121(callback)
        )
    }
}
