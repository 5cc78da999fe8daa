/*
 * Wraps a click listener so that repeated clicks within one second are dropped.
 */
package jp.co.lanvavio.ticketpia.data.extension

import android.view.View

/**
 * View拡張で2重クリック防止処理を追加
 */
fun View.setOnSingleClickListener(listener: (View) -> Unit) {
    // Each call has its own timestamp captured by the lambda. After an accepted click at t, a
    // click at t+500 is ignored and one at t+1200 goes through, because ignored clicks do not
    // reset the time.
    var pushedAt = 0L
    setOnClickListener {
        if (System.currentTimeMillis() - pushedAt < 1000) {
            return@setOnClickListener
        }
        pushedAt = System.currentTimeMillis()
        listener(it)
    }
}
