/*
 * Requires implementing types to expose a read-only Long id.
 */
package jp.co.lanvavio.ticketpia.domain.model

interface LotRlsSelectSeatDataModelInterface {
  val id: Long
}
