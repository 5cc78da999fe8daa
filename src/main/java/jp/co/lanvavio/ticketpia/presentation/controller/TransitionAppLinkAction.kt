/*
 * A no-argument action that does nothing when invoked.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

internal object TransitionAppLinkAction : () -> Unit {
    override fun invoke() = Unit
}
