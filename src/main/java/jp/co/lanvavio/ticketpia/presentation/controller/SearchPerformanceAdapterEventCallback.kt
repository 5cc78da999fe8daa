/*
 * Returns a two-argument lambda that forwards each SearchPerformanceAdapter event type and its
 * SearchPerformanceDataModel item to this fragment's onSearchPerformanceAdapterEvent.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.SearchPerformanceDataModel
import jp.co.lanvavio.ticketpia.presentation.adapter.SearchPerformanceAdapter

fun SearchFragment.searchPerformanceAdapterEventCallback(): (eventType: SearchPerformanceAdapter.EventType, item: SearchPerformanceDataModel) -> Unit {
    return { eventType, item -> onSearchPerformanceAdapterEvent(eventType, item) }
}
