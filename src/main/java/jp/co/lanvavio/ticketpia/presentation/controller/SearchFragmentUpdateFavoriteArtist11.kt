/*
 * Function object with no arguments that only runs the wrapped listener.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

internal class SearchFragmentUpdateFavoriteArtist11(
    private val listener: () -> Unit
) : () -> Unit {
    override fun invoke() {
        listener.invoke()
    }
}
