/*
 * Holds one row of a search-condition list: its kind, whether its section is open, and the genre,
 * area, prefecture, date and sales-status selections; every property but type has a default.
 */
package jp.co.lanvavio.ticketpia.domain.model

import jp.co.lanvavio.ticketpia.domain.model.api.configGet.Area
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.Genre
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.PerfIn
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.SgList

/**
 * copy() is shallow, so the four mutable lists stay shared between a row and its copies.
 */
data class SearchConditionSectionItemModel(
    var type: SearchConditionSectionType,
    var sectionIsOpen: Boolean = false,

    var lGenre: Genre? = null,
    var sGenre: SgList? = null,
    var parentGenrePosition: Int? = null,

    var lGenreChecked: Boolean = false,
    var sGenreChecked: Boolean = false,

    var area: MutableList<Area> = mutableListOf(),
    var selectedArea: Area? = null,

    var prefecture: MutableList<PerfIn> = mutableListOf(),
    var selectedPrefecture: PerfIn? = null,

    val performanceDate: MutableList<PerfIn> = mutableListOf(),
    var checkedDateTypes: MutableList<Boolean> = mutableListOf(),
    var selectedStartDate: String = "",
    var selectedEndDate: String = "",

    var checkedSalesStatus: Boolean = false
)
