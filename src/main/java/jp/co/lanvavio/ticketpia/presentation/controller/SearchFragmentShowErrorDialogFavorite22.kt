/*
 * Rereads the search action's keyword on every call and hands it to setSearchArtistsItemView, so
 * the latest keyword is used.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

internal class SearchFragmentShowErrorDialogFavorite22(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        fragment.setSearchArtistsItemView(fragment.searchAction.keyWord)
    }
}
