/*
 * Wraps device-token registration as a callback: the received string is registered in a
 * GlobalScope coroutine, and the callback returns without waiting.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 通知のデバイストークンを登録
 */
internal object SplashFragmentCheckStatusLaunch : (String?) -> Unit {
    override fun invoke(message: String?) {
        GlobalScope.launch {
            deviceTokenRegister(message)
        }
    }
}
