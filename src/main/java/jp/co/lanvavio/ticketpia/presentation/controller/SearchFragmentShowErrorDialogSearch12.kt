/*
 * Handles an ErrorResult by having the fragment show its search error dialog. It gives the dialog
 * a wrapper that forwards the dialog's Int to the stored callback.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult

internal class SearchFragmentShowErrorDialogSearch12(
    private val fragment: SearchFragment,
    private val callback: (artistId: Int) -> Unit
) : (ErrorResult) -> Unit {
    override fun invoke(it: ErrorResult) {
        fragment.showErrorDialogSearch(
            it,
            SearchFragmentShowErrorDialogSearch121(callback)
        )
    }
}
