/*
 * Returns a new lambda that calls the given listener each time it is invoked.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

fun onCreateListenerWrapper(listener: () -> Unit): () -> Unit {
    return { listener() }
}
