/*
 * Gives every search list item a shared Long id property.
 */
package jp.co.lanvavio.ticketpia.domain.model

interface SearchPerformanceDataModelInterface {
    val id: Long
}
