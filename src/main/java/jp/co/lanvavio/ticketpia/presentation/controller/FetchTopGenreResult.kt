/*
 * Wraps the fragment action's top-genre fetch as a callable object. Its suspend invoke returns
 * that call's response result unchanged.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet.TopGenreGetResponseDto

/**
 * トップジャンル取得結果
 */
class FetchTopGenreResult(val fragment: TopFragment) {
    suspend operator fun invoke(): ResponseResult<TopGenreGetResponseDto> = fragment.action.fetchTopGenreGet()
}
