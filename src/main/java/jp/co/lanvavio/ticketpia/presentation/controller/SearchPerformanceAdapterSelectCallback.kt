/*
 * Returns a lambda that passes the selected SearchEventInfo and its index to this fragment's
 * onSearchPerformanceAdapterSelect.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.SearchEventInfo

fun SearchFragment.searchPerformanceAdapterSelectCallback(): (searchEventInfo: SearchEventInfo, selectIndex: Int) -> Unit {
    return { searchEventInfo, selectIndex -> onSearchPerformanceAdapterSelect(searchEventInfo, selectIndex) }
}
