/*
 * Wraps the fragment action's top-content fetch as a callable object. Its suspend invoke returns
 * that call's recommendation response result unchanged.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet.TopContentsGetResponseDto

/**
 * レコメンド取得結果
 */
class FetchRecommendResult(val fragment : TopFragment) {
    suspend operator fun invoke(): ResponseResult<TopContentsGetResponseDto> = fragment.action.fetchTopContent()
}
