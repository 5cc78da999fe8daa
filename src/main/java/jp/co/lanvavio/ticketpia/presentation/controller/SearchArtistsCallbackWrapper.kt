/*
 * Returns a lambda that forwards each artist-search result code to
 * searchArtistsProcessingCallback.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

fun SearchFragment.searchArtistsCallbackWrapper(): (searchKeysResultCode: Int) -> Unit {
    return { searchKeysResultCode -> searchArtistsProcessingCallback(searchKeysResultCode) }
}
