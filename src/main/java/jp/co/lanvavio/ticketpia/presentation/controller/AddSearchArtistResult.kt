/*
 * Loads more artist search results through searchAction, passing it the fragment's
 * loading-indicator callback.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult

suspend fun SearchFragment.addSearchArtistResult(): ResponseResult<Int>? {
    return searchAction.addSearchArtist(showLoadingIndicator)
}
