package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.data.helper.AldabexHelper
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

/**
 * アカウント連携
 * @param context コルーチンコンテキスト
 */
internal suspend fun SplashFragment.accountIdCooperationTask(context: CoroutineContext) {

    // Only the fetch runs in the given context. The Aldabex call below runs in the caller's
    // context.
    val responseMemberInfo = withContext(context) {
        fetchMemberInfoResult()
    }
    // Only a successful fetch links the login ID. A failure leaves Aldabex untouched.
    if (responseMemberInfo is ResponseResult.Success) {
        AldabexHelper.accountIdCooperation(responseMemberInfo.get().loginId)
    } else if (responseMemberInfo is ResponseResult.Failure) {
        // 失敗時は何もしない
    }
}
