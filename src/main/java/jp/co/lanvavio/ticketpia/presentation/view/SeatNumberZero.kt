/*
 * A singleton () -> Int that always returns 0, usable wherever SeatNumberDelta is.
 */
package jp.co.lanvavio.ticketpia.presentation.view

object SeatNumberZero: () -> Int {
    override fun invoke() = 0
}
