package jp.co.lanvavio.ticketpia.presentation.view

/**
 * Stateless predicate that reports the submit button as enabled every time.
 */
internal object SubmitButtonAlwaysEnabled : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
