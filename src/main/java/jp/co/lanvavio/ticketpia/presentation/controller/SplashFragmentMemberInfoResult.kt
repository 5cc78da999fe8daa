/*
 * Fetches member information through the fragment's action for account linking and returns the
 * ResponseResult unchanged.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.MemberInfo
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult

/**
 * アカウント連携のためユーザー情報を取得する非同期メソッド
 */
internal suspend fun SplashFragment.fetchMemberInfoResult(): ResponseResult<MemberInfo> {
    // Despite its name, this holds the whole member-info result, not just an ID.
    var loginId: ResponseResult<MemberInfo>

    // 会員情報を取得する
    loginId = action.fetchMemberInfo()

    return loginId
}
