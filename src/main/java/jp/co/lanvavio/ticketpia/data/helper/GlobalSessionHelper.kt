/*
 * Holds one process-wide mutable flag, false until some caller sets it.
 */
package jp.co.lanvavio.ticketpia.data.helper

object GlobalSessionHelper {
    var globalSessionUpdateFlag = false
}
