/*
 * Wraps the fragment action's top limited-release list fetch as a callable object. Its suspend
 * invoke returns that call's response result unchanged.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.topLmtRlsListGet.TopLmtRlsListGetResponseDto

/**
 * トップ限定リリース一覧取得結果
 */
class FetchTopLmtRlsListResult(val fragment: TopFragment) {
    suspend operator fun invoke(): ResponseResult<TopLmtRlsListGetResponseDto> = fragment.action.fetchTopLmtRlsListGet()
}
