/*
 * Runs the artist search through searchAction, passing it the loading-indicator callback to use.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult

suspend fun SearchFragment.searchArtistResult(): ResponseResult<Int>? {
    return searchAction.searchArtist(showLoadingIndicator)
}
