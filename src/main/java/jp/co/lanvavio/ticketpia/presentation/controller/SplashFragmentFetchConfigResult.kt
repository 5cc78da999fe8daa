/*
 * Calls the settings-fetch API through the fragment's action and returns its SplashStatus
 * ResponseResult unchanged, whether it is a success or a failure.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult

/**
 * 設定取得APIの結果を取得するメソッド
 */
internal suspend fun SplashFragment.fetchConfigResult(): ResponseResult<Constants.SplashStatus> {
    var result: ResponseResult<Constants.SplashStatus>

    // 設定取得APIを実行する
    result = action.fetchConfigGetApiRequest()

    return result
}
