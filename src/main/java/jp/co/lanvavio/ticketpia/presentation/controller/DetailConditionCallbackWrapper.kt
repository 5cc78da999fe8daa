/*
 * Returns a lambda that forwards each result code to searchPerformanceProcessingCallback on this
 * fragment.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

fun SearchFragment.detailConditionCallbackWrapper(): (searchKeysResultCode: Int) -> Unit {
    return { searchKeysResultCode -> searchPerformanceProcessingCallback(searchKeysResultCode) }
}
