/*
 * Returns a lambda that forwards each result code to searchPerformanceProcessingCallback, the same
 * target detailConditionCallbackWrapper uses.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

fun SearchFragment.performanceItemCallbackWrapper(): (searchKeysResultCode: Int) -> Unit {
    return { searchKeysResultCode -> searchPerformanceProcessingCallback(searchKeysResultCode) }
}
