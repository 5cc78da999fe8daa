/*
 * Callback with no arguments that starts deleteLoginInformation on the given fragment in a
 * coroutine in the given scope, then returns without waiting.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ログイン情報を削除する
 * @property scope コルーチンスコープ
 * @property fragment フラグメント
 */
internal class SplashFragmentDeleteLauncher(
    private val scope: CoroutineScope,
    private val fragment: SplashFragment
) : () -> Unit {
    override fun invoke() {
        scope.launch { fragment.deleteLoginInformation() }
    }
}
