/*
 * Cell wraps one SearchEventInfo with a Long id, and isContentsEquals treats two cells as matching
 * only when both extension comparisons pass.
 */
package jp.co.lanvavio.ticketpia.domain.model

import java.util.UUID

sealed class SearchPerformanceDataModel : SearchPerformanceDataModelInterface {
    data class Cell(
        override val id: Long,
        val eventInfo: SearchEventInfo,
    ) : SearchPerformanceDataModel() {

        fun isContentsEquals(other: Cell): Boolean {
            return this.eventInfo.isTheSameAs(other.eventInfo) &&
                    this.eventInfo.contentsIsTheSameAs(other.eventInfo)
        }

        companion object {
            /**
             * Each call draws a fresh random id, so equal eventInfo still gets different ids, and
             * hashCode keeps it within Int range.
             */
            fun from(eventInfo: SearchEventInfo): Cell = Cell(
                id = UUID.randomUUID().hashCode().toLong(),
                eventInfo = eventInfo
            )
        }
    }
}
