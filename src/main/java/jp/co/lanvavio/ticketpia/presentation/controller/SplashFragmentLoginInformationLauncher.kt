/*
 * Callback that receives login information, starts a database write of it in the given scope, and
 * also sets it on AppSettings straight away.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ログイン情報を更新する
 * @property scope コルーチンスコープ
 * @property fragment フラグメント
 */
internal class SplashFragmentLoginInformationLauncher(
    private val scope: CoroutineScope,
    private val fragment: SplashFragment
) : (LoginInformation) -> Unit {
    override fun invoke(loginInformation: LoginInformation) {
        // launch does not wait for the write, so AppSettings may hold the new value before the
        // database does.
        scope.launch { fragment.updateLoginInformation(loginInformation) }

        // ログイン情報を設定する
        AppSettings.get().loginInformation = loginInformation
    }
}
