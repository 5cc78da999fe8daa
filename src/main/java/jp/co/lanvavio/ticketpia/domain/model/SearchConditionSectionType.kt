/*
 * Lists the kinds of row in the search-condition list, each with its own integer code.
 */
package jp.co.lanvavio.ticketpia.domain.model

enum class SearchConditionSectionType(val int: Int) {
    GENRE_HEADER(0),
    GENRE_LARGE_CELL(1),
    GENRE_SMALL_CELL(2),
    AREA_PREFACTURE_HEADER(3),
    AREA_PREFACTURE_CELL(4),
    KOUENBI_HEADER(5),
    KOUENBI_CELL(6),
    STATUS_CELL(7),
    NONE(8);

    companion object {
        /**
         * An unknown code maps to NONE rather than throwing.
         */
        fun fromInt(value: Int) = values().firstOrNull { it.int == value } ?: NONE
    }
}
