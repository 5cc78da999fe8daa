/*
 * Accepts an Int index and ignores it, so invoking has no effect.
 */
package jp.co.lanvavio.ticketpia.presentation.view

internal object BottomSheetIntNoopTwo : (Int) -> Unit {
    override operator fun invoke(index: Int) {
    }
}
