/*
 * Builds and edits the row list for a search-filter sheet covering genre, area/prefecture,
 * performance date and sales status, then turns it into an RlsSearchRequestDto.
 * SearchDetailSheetAction keeps a single list, sectionItems; each tap handler changes its items in
 * place and then assigns the list back, because that assignment is what runs the reloadAllData
 * callback. configure must run first: it either restores a saved list or builds a fresh one from
 * the app's rlsSearchCondition. Small-genre rows point at their large-genre row by its list index,
 * so handlers and the query builder rely on row order staying as configure laid it out.
 */
package jp.co.lanvavio.ticketpia.presentation.action

import android.content.Context
import android.widget.ArrayAdapter
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.domain.model.SearchConditionSectionItemModel
import jp.co.lanvavio.ticketpia.domain.model.SearchConditionSectionType
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.Area
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.Genre
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.PerfIn
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.RlsSearchCondition
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.SgList
import jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch.RlsSearchRequestDto
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings

class SearchDetailSheetAction(
    private val context: Context,
    val reloadAllData: () -> Unit
) {

    /**
     * Read once when the action is constructed; configure and the built rows use this snapshot.
     */
    private val rlsSearchCondition = AppSettings.get().rlsSearchCondition

    /**
     * Every mutating method below assigns this property, even when it is the same list object, so
     * that the setter fires the redraw.
     */
    var sectionItems: List<SearchConditionSectionItemModel> = mutableListOf()
        set(value) {
            field = value
            reloadAllData() // 代入のたびに再描画
        }

    /**
     * Summary text for the area row, set by didSelectArea, didSelectPrefecture or the private
     * restore. When blank, selectedAreaLabel shows the default label instead.
     */
    private var selectedVenueLabel: String = ""

    /**
     * With a saved list, the saved rows are adopted as they are and only the venue summary is
     * recomputed from them. With null, every row is rebuilt in fixed order: genre header, the
     * genre rows, area header and cell, date header and cell, then the status cell.
     */
    fun configure(condition: List<SearchConditionSectionItemModel>?) {

        if (condition != null) {
            sectionItems = condition
            selectedVenueLabel()
            return
        }

        // sectionの初期化
        selectedVenueLabel = ""
        // This local list shadows the property, so building it triggers no redraw until the single
        // assignment at the end.
        val sectionItems = mutableListOf<SearchConditionSectionItemModel>()

        // 絞り込みモーダルヘッダーセクション
        sectionItems.add(
            SearchConditionSectionItemModel(
                type = SearchConditionSectionType.GENRE_HEADER
            )
        )

        // ジャンル選択
        rlsSearchCondition?.genre?.forEach { largeGenres ->
            val position = sectionItems.size
            // position is the index this large-genre row gets. For example, with the header at 0
            // and a large genre with three small genres, the large row sits at 1, its children at
            // 2 to 4, and the next large genre at 5.
            sectionItems.add(
                SearchConditionSectionItemModel(
                    type = SearchConditionSectionType.GENRE_LARGE_CELL,
                    lGenre = largeGenres
                )
            )
            largeGenres.sgList.forEach { smallGenre ->
                sectionItems.add(
                    SearchConditionSectionItemModel(
                        type = SearchConditionSectionType.GENRE_SMALL_CELL,
                        parentGenrePosition = position,
                        sGenre = smallGenre
                    )
                )
            }
        }

        // エリア選択
        rlsSearchCondition?.apply {
            sectionItems.add(
                SearchConditionSectionItemModel(
                    type = SearchConditionSectionType.AREA_PREFACTURE_HEADER
                )
            )
            // The area row starts with the first area entry selected and no prefecture selected.
            sectionItems.add(
                SearchConditionSectionItemModel(
                    type = SearchConditionSectionType.AREA_PREFACTURE_CELL,
                    area = area.toMutableList(),
                    selectedArea = area[0],
                    prefecture = prefecture.toMutableList()
                )
            )
        }

        // 公演日選択
        sectionItems.add(
            SearchConditionSectionItemModel(
                type = SearchConditionSectionType.KOUENBI_HEADER
            )
        )
        rlsSearchCondition?.perfIn?.let {
            // Date type 0 means an explicit date range and starts checked. Types 1 to 3 map to
            // performanceDate entries of the same index.
            sectionItems.add(
                SearchConditionSectionItemModel(
                    type = SearchConditionSectionType.KOUENBI_CELL,
                    performanceDate = it.toMutableList(),
                    checkedDateTypes = mutableListOf(true, false, false, false)
                )
            )
        }

        // 販売状況
        sectionItems.add(
            SearchConditionSectionItemModel(
                type = SearchConditionSectionType.STATUS_CELL,
                checkedSalesStatus = false
            )
        )

        // セクションを代入して再描画
        this.sectionItems = sectionItems
    }

    /**
     * ジャンルタイトルセクション用矢印タップ
     */
    fun tapGenreTitleArrow(section: Int) {
        // copy is the same list object as sectionItems, not a duplicate, so the toggles below
        // change the live rows.
        val copy = sectionItems
        copy[section].sectionIsOpen = !sectionItems[section].sectionIsOpen
        // Opening or closing the genre title forces every large-genre row to the same open state.
        copy.forEach {
            when (it.type) {
                SearchConditionSectionType.GENRE_LARGE_CELL -> it.sectionIsOpen =
                    copy[section].sectionIsOpen
                else -> {}
            }
        }
        // 再描画
        sectionItems = copy
    }

    /**
     * 大ジャンル用矢印タップ
     */
    fun tapGenreLargeArrow(section: Int) {
        val copy = sectionItems
        // Toggles only the small-genre rows whose parent is the tapped large row. The large row's
        // own open flag is left as it was.
        copy.forEach {
            if (it.parentGenrePosition != null) {
                if (section == it.parentGenrePosition) {
                    it.sectionIsOpen = !it.sectionIsOpen
                }
            }
        }
        // 再描画
        sectionItems = copy
    }

    /**
     * ジャンルラベル選択
     */
    fun selectedGenreLabel(): String {
        // A checked large genre contributes only its own label. Its small genres are listed only
        // while the parent is unchecked. Labels are joined with a trailing space, and an empty
        // result gives the default label.
        var selectedLabel = ""
        sectionItems.forEach { item ->
            when (item.type) {
                SearchConditionSectionType.GENRE_LARGE_CELL -> {
                    if (item.lGenreChecked) {
                        selectedLabel += item.lGenre?.lgLabel + " "
                    }
                }
                SearchConditionSectionType.GENRE_SMALL_CELL -> {
                    if (item.parentGenrePosition != null &&
                        !sectionItems[item.parentGenrePosition!!].lGenreChecked
                    ) {
                        if (item.sGenreChecked) {
                            selectedLabel += item.sGenre?.sgLabel + " "
                        }
                    }
                }
                else -> {}
            }
        }

        selectedLabel = selectedLabel.ifBlank { context.getString(R.string.genre_selected_default_label) }

        return selectedLabel
    }

    /**
     * ジャンルチェックボックスタップ
     */
    fun tapGenreCheckbox(section: Int) {
        val copy = sectionItems
        when (copy[section].type) {
            // Checking or unchecking a large genre sets all of its children to the same state.
            SearchConditionSectionType.GENRE_LARGE_CELL -> {
                copy[section].lGenreChecked = !copy[section].lGenreChecked
                copy.forEach {
                    if (it.parentGenrePosition != null) {
                        if (it.parentGenrePosition == section) {
                            it.sGenreChecked = copy[section].lGenreChecked
                        }
                    }
                }
            }
            // After toggling a child, the parent is checked only if every sibling is checked. For
            // example, with three children of which two are checked, checking the third checks the
            // parent. Any unchecked sibling unchecks the parent and returns at once, after its own
            // redraw.
            SearchConditionSectionType.GENRE_SMALL_CELL -> {
                copy[section].sGenreChecked = !copy[section].sGenreChecked
                // A small row without a parent index falls back to row 0.
                val parent = copy[section].parentGenrePosition ?: 0
                copy.forEach {
                    if (it.parentGenrePosition != null) {
                        if (it.parentGenrePosition == parent) {
                            if (!it.sGenreChecked) {
                                copy[parent].lGenreChecked = false
                                sectionItems = copy
                                return
                            }
                        }
                    }
                }
                copy[parent].lGenreChecked = true
            }
            else -> {}
        }
        // 再描画
        sectionItems = copy
    }

    /**
     * ヘッダーセクション用矢印タップ
     */
    fun tapHeaderArrow(section: Int) {
        // Assumes each header is immediately followed by its content row, and that section + 1 is
        // in range. The content row takes the header's new open state.
        val copy = sectionItems
        copy[section].sectionIsOpen = !sectionItems[section].sectionIsOpen
        copy[section + 1].sectionIsOpen = copy[section].sectionIsOpen
        // 再描画
        sectionItems = copy
    }

    /**
     * 地方選択メニュー
     */
    fun makeAreaMenu(section: Int): ArrayAdapter<String> {
        // Spinner positions follow the order of the area list, and didSelectArea uses the same
        // position to index that list.
        val items = sectionItems[section].area.map { it.label }
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        return adapter
    }

    /**
     * 都道府県選択メニュー
     */
    fun makePrefectureMenu(section: Int): Pair<ArrayAdapter<String>, Int> {
        // Lists only prefectures whose value is in the selected area's prefectureValues. With no
        // selected area, the list is empty.
        val items = mutableListOf<String>()
        sectionItems[section].prefecture.forEach {
            sectionItems[section].selectedArea?.let { area ->
                if (area.prefectureValues.contains(it.value)) {
                    items.add(it.label)
                }
            }
        }
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // indexOf gives -1 when no prefecture is selected or its label is not in the filtered
        // list.
        val selectedPrefectureIndex = items.indexOf(sectionItems[section].selectedPrefecture?.label)

        return Pair(adapter, selectedPrefectureIndex)
    }

    /**
     * エリアラベル選択
     */
    fun selectedAreaLabel(): String {
        return selectedVenueLabel.ifBlank { context.getString(R.string.genre_selected_default_label) }
    }

    /**
     * 地方選択で概要用エリア
     */
    fun didSelectArea(section: Int, itemPosition: Int) {
        val copy = sectionItems
        // Changing the area clears the prefecture, and the summary becomes the area label.
        copy[section].selectedArea = copy[section].area[itemPosition]
        copy[section].selectedPrefecture = null
        selectedVenueLabel = copy[section].selectedArea?.label ?: ""
        // 再描画
        sectionItems = copy
    }

    /**
     * 都道府県選択で概要用エリア
     */
    fun didSelectPrefecture(section: Int, itemPosition: Int, label: String) {
        val copy = sectionItems
        copy[section].selectedArea?.let { area ->
            val key = copy[section].prefecture.filter { area.prefectureValues.contains(it.value) }[itemPosition].value
            copy[section].selectedPrefecture = PerfIn(key, label)
            // 都道府県を違って無しを選択すると地方が選択される
            selectedVenueLabel = if (key.isEmpty()) area.label else label
        }
        // 再描画
        sectionItems = copy
    }

    /**
     * 概要文言用エリアの声
     */
    private fun selectedVenueLabel() {
        // Only the first area row is examined. When the area value is blank, the prefecture label
        // is used if one is selected; otherwise the area label is used. If no label applies, the
        // previous value is kept.
        sectionItems.forEach {
            if (it.type == SearchConditionSectionType.AREA_PREFACTURE_CELL) {
                it.selectedArea?.let { area ->
                    if (area.value.isBlank()) {
                        it.selectedPrefecture?.let { perfIn ->
                            selectedVenueLabel = perfIn.label
                        }
                    } else {
                        selectedVenueLabel = area.label
                    }
                }
                return
            }
        }
    }

    /**
     * 公演日チェックボックスタップ
     */
    fun tapCheckDate(section: Int, position: Int) {
        val copy = sectionItems
        // Works like a radio group. The tapped type flips and all other types are cleared, so at
        // most one is checked; tapping the checked one leaves none checked.
        for (p in copy[section].checkedDateTypes.indices) {
            if (p == position) {
                copy[section].checkedDateTypes[p] = !copy[section].checkedDateTypes[p]
            } else {
                copy[section].checkedDateTypes[p] = false
            }
        }
        // 再描画
        sectionItems = copy
    }

    /**
     * 公演日指定の判断
     *
     * @return trueだとエラー
     */
    fun startIsAfterEndDate(): Boolean {
        // Only the first date row is checked, and only when the range type is checked and both
        // dates are set. Equal dates give false.
        sectionItems.forEach {
            if (it.type == SearchConditionSectionType.KOUENBI_CELL) {
                if (it.checkedDateTypes[0]) {
                    if (it.selectedStartDate.isNotEmpty() && it.selectedEndDate.isNotEmpty()) {
                        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN)
                        // Both strings must be yyyy-MM-dd. For text it cannot parse,
                        // SimpleDateFormat.parse(String) throws ParseException.
                        val start = fmt.parse(it.selectedStartDate)
                        val end = fmt.parse(it.selectedEndDate)
                        if (start != null) {
                            return start.after(end)
                        }
                        return false
                    }
                }
            }
        }
        return false
    }

    /**
     * カレンダーアイテムをセクションモデルに入れる
     */
    fun didSetCalendarItem(section: Int, start: String = "", end: String = "") {
        val copy = sectionItems

        // セクションの選択日を更新
        if (start.isNotEmpty()) {
            // An empty argument leaves the stored date unchanged, so the start and end can be set
            // in separate calls.
            copy[section].selectedStartDate = start
        }
        if (end.isNotEmpty()) {
            copy[section].selectedEndDate = end
        }
        // 再描画
        sectionItems = copy

        startIsAfterEndDate()
    }

    fun selectedCalendarLabel(section: Int): String {
        // Flags are read in index order and the first checked one decides the label. A range with
        // only one date yields one empty side, such as "YYYY年MM月DD日~". If the range type is
        // checked but neither date is set, and no other type is checked, the loop ends and the
        // default label is returned.
        sectionItems[section].checkedDateTypes.forEachIndexed { index, checked ->
            when (index) {
                0 -> {
                    if (checked) {
                        if (sectionItems[section].selectedStartDate.isNotEmpty() ||
                            sectionItems[section].selectedEndDate.isNotEmpty()
                        ) {
                            return makeCalendarLabel(section, true) + "~" + makeCalendarLabel(section)
                        }
                    }
                }
                1 -> {
                    if (checked) {
                        return sectionItems[section].performanceDate[1].label
                    }
                }
                2 -> {
                    if (checked) {
                        return sectionItems[section].performanceDate[2].label
                    }
                }
                3 -> {
                    if (checked) {
                        return sectionItems[section].performanceDate[3].label
                    }
                }
                else -> { return "" }
            }
        }
        return context.getString(R.string.genre_selected_default_label)
    }

    /**
     * Defaults to formatting the end date. Pass start = true for the start date.
     */
    fun makeCalendarLabel(
        section: Int,
        start: Boolean = false
    ): String {

        val selectedDateYYYYMMDD =
            if (start) sectionItems[section].selectedStartDate else sectionItems[section].selectedEndDate

        return if (selectedDateYYYYMMDD.isNotEmpty()) {
            // Replaces the first two hyphens and appends 日, so yyyy-MM-dd becomes yyyy年MM月dd日. An
            // empty date stays empty.
            val ymLabel = selectedDateYYYYMMDD.replaceFirst("-", "年").replaceFirst("-", "月") + "日"
            ymLabel
        } else {
            selectedDateYYYYMMDD
        }
    }

    /**
     * 販売状況チェックボタンタップ
     */
    fun tapCheckSalesStatus(section: Int) {
        val copy = sectionItems
        copy[section].checkedSalesStatus = !copy[section].checkedSalesStatus
        // 再描画
        sectionItems = copy
    }

    /**
     * リクエスト用クエリ生成
     *
     * @return イベント名検索クエリ
     */
    fun generateConditionQuery(keyword: String): RlsSearchRequestDto {
        val lgList = mutableListOf<String>()
        val sgList = mutableListOf<String>()
        val areaList = mutableListOf<String>()
        val venueList = mutableListOf<String>()
        var fromDate = ""
        var toDate = ""
        var perfTerm = ""
        var offSale: String? = null

        sectionItems.forEach { item ->
            when (item.type) {
                // A checked large genre is sent as its value alone. Its children are skipped
                // below, mirroring selectedGenreLabel.
                SearchConditionSectionType.GENRE_LARGE_CELL -> {
                    if (item.lGenreChecked) {
                        item.lGenre?.lgValue?.let { lgList.add(it) }
                    }
                }
                SearchConditionSectionType.GENRE_SMALL_CELL -> {
                    if (item.parentGenrePosition != null &&
                        !sectionItems[item.parentGenrePosition!!].lGenreChecked
                    ) {
                        if (item.sGenreChecked) {
                            item.sGenre?.sgValue?.let { sgList.add(it) }
                        }
                    }
                }
                SearchConditionSectionType.AREA_PREFACTURE_CELL -> {
                    // A selected area with an empty value stands for no region chosen. In that
                    // case every area with a non-empty value whose prefectureValues contain the
                    // selected prefecture's value is sent instead.
                    item.selectedArea?.value?.let {
                        if (it.isEmpty()) {
                            item.area.forEach { area ->
                                if (area.value.isNotEmpty()) {
                                    if (area.prefectureValues.contains(item.selectedPrefecture?.value)) {
                                        areaList.add(area.value)
                                    }
                                }
                            }
                        } else {
                            areaList.add(it)
                        }
                    }
                    // Any selected prefecture's value is sent as a venue, whichever branch ran
                    // above.
                    item.selectedPrefecture?.value?.let { venueList.add(it) }
                }
                SearchConditionSectionType.KOUENBI_CELL -> {
                    // Index 0 sends the from and to dates. Indexes 1 to 3 are sent as perfTerm,
                    // for example "2". When no type is checked (-1), perfTerm stays empty.
                    val indexForTrue = item.checkedDateTypes.indexOf(true)
                    when (indexForTrue) {
                        0 -> {
                            // 公演日を指定
                            if (item.selectedStartDate.isNotBlank()) {
                                fromDate = item.selectedStartDate
                            }
                            if (item.selectedEndDate.isNotBlank()) {
                                toDate = item.selectedEndDate
                            }
                        }
                        else -> {
                            // 0番目以外
                            perfTerm = if (indexForTrue == -1) "" else indexForTrue.toString()
                        }
                    }
                }
                SearchConditionSectionType.STATUS_CELL -> {
                    // Sent as the string "true" or "false". It stays null only if the list has no
                    // status row.
                    offSale = item.checkedSalesStatus.toString()
                }
                else -> {}
            }
        }

        // rls/search APIのリクエストモデルに代入
        return RlsSearchRequestDto(
            keyword,
            judgeNull(lgList),
            judgeNull(sgList),
            judgeNull(areaList),
            judgeNull(venueList),
            fromDate,
            toDate,
            perfTerm,
            offSale,
            1
        )
    }

    // 空リストはnullにしてAPIに渡さない
    private fun judgeNull(list: MutableList<String>) = if (list.isEmpty()) null else list
}
