/*
 * Shows the loading indicator and disables the detail-search button before the suspend performance
 * search starts, then returns that search's result.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult

suspend fun SearchFragment.searchPerformanceResult(): ResponseResult<Int>? {
    showLoadingIndicator.invoke()
    enableDetailSearchButton(false)
    return searchAction.searchPerformance()
}
