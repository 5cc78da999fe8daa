/*
 * Returns a Runnable that scrolls scrollView to its top with fullScroll(View.FOCUS_UP).
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.view.View

fun SearchFragment.scrollToTopRunnable(): Runnable {
    return Runnable { scrollView.fullScroll(View.FOCUS_UP) }
}
