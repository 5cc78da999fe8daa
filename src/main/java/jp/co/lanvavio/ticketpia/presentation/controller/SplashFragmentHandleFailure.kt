/*
 * Handles a failed settings fetch by passing the error's maintenance URL to maintenanceRequest, or
 * an empty string when the URL is null.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult

/**
 * 失敗時のハンドリングを行う
 * @param result 設定取得の結果
 */
internal suspend fun SplashFragment.handleFailedStatus(result: ResponseResult<Constants.SplashStatus>) {
    // Callers must pass a Failure, since the cast throws on any other result.
    val failure = (result as ResponseResult.Failure).errorResult

    // メンテナンス時のURLを取得する
    maintenanceRequest(failure.url ?: "")
}
