/*
 * Passes each Int it receives to the wrapped callback unchanged and adds nothing else.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

internal class SearchFragmentShowErrorDialogSearch221(
    private val callback: (artistId: Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(it: Int) = callback.invoke(it)
}
