/*
 * Names six error outcomes, from general error through login and tel-auth retry.
 */
package jp.co.lanvavio.ticketpia.data.constant

enum class ErrorResultPattern {
    ERROR,
    MAINTENANCE,
    LIBRARY_ERROR,
    NEED_LOGIN,
    RETRY_TEL_AUTH,
    UNAUTHENTICATED,
}
