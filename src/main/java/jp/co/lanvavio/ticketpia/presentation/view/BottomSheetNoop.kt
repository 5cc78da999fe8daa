/*
 * Zero-argument function object whose invoke does nothing and returns Unit.
 */
package jp.co.lanvavio.ticketpia.presentation.view

internal object BottomSheetNoop : () -> Unit {
    override operator fun invoke() {
    }
}
