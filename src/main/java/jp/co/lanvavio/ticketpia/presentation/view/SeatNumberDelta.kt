/*
 * Supplies a fixed change to the seat number: each call returns the constructor's delta.
 */
package jp.co.lanvavio.ticketpia.presentation.view

class SeatNumberDelta(private val delta: Int) : () -> Int {
    override fun invoke() = delta
}
