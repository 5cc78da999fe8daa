/*
 * Wraps the fragment action's browsing-history fetch as a callable object. The index and history
 * record are fixed at construction, and the suspend invoke passes both through and returns that
 * call's response result unchanged.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.browsingHistoryRlsGet.BrowsingHistoryRlsGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory

/**
 * 閲覧履歴取得結果
 */
class FetchBrowsingHistoryResult(
    val fragment: TopFragment,
    val index: Int,
    val browsingHistory: BrowsingHistory
) {
    suspend operator fun invoke(): ResponseResult<BrowsingHistoryRlsGetResponseDto> =
        fragment.action.fetchBrowsingHistories(index, browsingHistory)
}
