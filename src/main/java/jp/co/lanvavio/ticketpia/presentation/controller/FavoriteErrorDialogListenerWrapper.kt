/*
 * Wraps a listener in a new lambda that forwards each call to it.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

fun favoriteErrorDialogListenerWrapper(listener: () -> Unit): () -> Unit {
    return { listener() }
}
