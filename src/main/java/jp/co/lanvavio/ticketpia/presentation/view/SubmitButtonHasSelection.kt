package jp.co.lanvavio.ticketpia.presentation.view

/**
 * Predicate fixed at construction: true only when selectedCount is positive, false for zero or
 * below.
 */
internal class SubmitButtonHasSelection(
    private val selectedCount: Int
) : () -> Boolean {
    override fun invoke(): Boolean {
        return selectedCount > 0
    }
}
