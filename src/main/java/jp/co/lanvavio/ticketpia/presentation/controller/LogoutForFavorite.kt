/*
 * Logs the user out through LoginHelper using this fragment's requestHelper, and returns
 * LoginHelper's Boolean ResponseResult unchanged.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult

suspend fun SearchFragment.logoutForFavorite(): ResponseResult<Boolean> {
    return LoginHelper.logout(requestHelper)
}
