/*
 * Writes login information through the fragment's dataBaseHelper;
 * SplashFragmentLoginInformationLauncher calls this from a launched coroutine.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation

/**
 * ログイン情報をDBに書き込む
 * @param loginInformation ログイン情報
 */
internal suspend fun SplashFragment.updateLoginInformation(loginInformation: LoginInformation) {
    dataBaseHelper.updateLoginInformation(loginInformation)
}
