/*
 * Function object that takes an Int index and does nothing.
 */
package jp.co.lanvavio.ticketpia.presentation.view

internal object BottomSheetIntNoopOne : (Int) -> Unit {
    override operator fun invoke(index: Int) {
    }
}
