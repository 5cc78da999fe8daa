/*
 * Adds shorthand extensions that set a View's visibility directly or from a condition.
 */
package jp.co.lanvavio.ticketpia.data.extension

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

inline fun View.goneIf(condition: Boolean) {
    val visibility = if (condition) View.GONE else View.VISIBLE
    this.visibility = visibility
}

inline fun View.visibleIf(condition: Boolean) {
    val visibility = if (condition) View.VISIBLE else View.GONE
    this.visibility = visibility
}

/**
 * Unlike goneIf, this hides the view but keeps its layout space, and a false condition makes it
 * visible.
 */
inline fun View.invisibleIf(condition: Boolean) {
    val visibility = if (condition) View.INVISIBLE else View.VISIBLE
    this.visibility = visibility
}
