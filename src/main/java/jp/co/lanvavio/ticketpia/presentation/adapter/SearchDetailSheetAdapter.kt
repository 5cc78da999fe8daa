/*
 * Shows a search-condition sheet as one flat RecyclerView list with a genre section, an area and
 * prefecture section, a performance-date section and a sales-status row. Each row's state is held
 * in a SearchConditionSectionItemModel, and the selection logic is delegated to
 * SearchDetailSheetAction. configure lets the action build the rows and then adopts
 * action.sectionItems. Each tap calls an action method with the row position. The action was given
 * reloadAllData, which it can use to rebind the whole list. Closed sections keep their rows but
 * hide them with GONE and a height of 0.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.domain.model.SearchConditionSectionItemModel
import jp.co.lanvavio.ticketpia.domain.model.SearchConditionSectionType
import jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch.RlsSearchRequestDto
import jp.co.lanvavio.ticketpia.presentation.action.SearchDetailSheetAction

/**
 * defaultHeight is the height of an open row. enableSearchButton runs each time the date header is
 * bound.
 */
class SearchDetailSheetAdapter(
    private val context: Context,
    private val defaultHeight: Int,
    private val enableSearchButton: () -> Unit = {}
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Starts empty, so getItemCount is 0 until configure runs.
    private var items: List<SearchConditionSectionItemModel> = mutableListOf()
    // The reloadAllData reference lets the action trigger a full notifyDataSetChanged after it
    // changes any selection.
    private var action = SearchDetailSheetAction(context, ::reloadAllData)

    // The view type is the section type's int, and onCreateViewHolder turns it back with fromInt.
    override fun getItemViewType(position: Int): Int = items[position].type.int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // All three headers share one layout, and any type not listed here also falls back to the
        // header layout.
        return when (SearchConditionSectionType.fromInt(viewType)) {
            SearchConditionSectionType.GENRE_HEADER,
            SearchConditionSectionType.AREA_PREFACTURE_HEADER,
            SearchConditionSectionType.KOUENBI_HEADER
            -> ViewHolderItem(inflater.inflate(ViewHolderItem.searchSectionHeaderId, parent, false))

            // Large and small genre rows inflate the same layout; the small rows hide the extra
            // parts of it when they are bound.
            SearchConditionSectionType.GENRE_LARGE_CELL,
            SearchConditionSectionType.GENRE_SMALL_CELL
            -> ViewHolderItem(inflater.inflate(ViewHolderItem.itemGenreId, parent, false))

            SearchConditionSectionType.AREA_PREFACTURE_CELL
            -> ViewHolderItem(inflater.inflate(ViewHolderItem.itemAreaId, parent, false))

            SearchConditionSectionType.KOUENBI_CELL
            -> ViewHolderItem(inflater.inflate(ViewHolderItem.itemDatePickerId, parent, false))

            SearchConditionSectionType.STATUS_CELL
            -> ViewHolderItem(inflater.inflate(ViewHolderItem.itemSalesStatusId, parent, false))

            else -> ViewHolderItem(inflater.inflate(ViewHolderItem.searchSectionHeaderId, parent,false))
        }
    }

    // Every listener captures the adapter position that was current at bind time, so the full
    // rebind through reloadAllData keeps those positions matching items.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (SearchConditionSectionType.fromInt(item.type.int)) {
            SearchConditionSectionType.GENRE_HEADER -> {
                setupSectionHeader(holder, item.sectionIsOpen)
                holder.itemView.findViewById<View>(R.id.header_separator).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.search_header_title).text = context.getText(R.string.genre_header_label)
                holder.itemView.findViewById<TextView>(R.id.selected_genre).text = action.selectedGenreLabel()
                holder.itemView.findViewById<View>(R.id.item_search_section_header_tap_area).setOnSingleClickListener {
                    // Only the genre header routes its tap to tapGenreTitleArrow; the area and
                    // date headers use tapHeaderArrow.
                    action.tapGenreTitleArrow(position)
                }
            }

            SearchConditionSectionType.AREA_PREFACTURE_HEADER -> {
                setupSectionHeader(holder, item.sectionIsOpen)
                holder.itemView.findViewById<TextView>(R.id.search_header_title).text = context.getText(R.string.area_header_label)
                holder.itemView.findViewById<TextView>(R.id.selected_genre).text = action.selectedAreaLabel()
                holder.itemView.findViewById<View>(R.id.item_search_section_header_tap_area).setOnSingleClickListener {
                    action.tapHeaderArrow(position)
                }
            }

            SearchConditionSectionType.KOUENBI_HEADER -> {
                setupSectionHeader(holder, item.sectionIsOpen)
                holder.itemView.findViewById<TextView>(R.id.search_header_title).text = context.getText(R.string.kouenbi_header_label)
                // Passes position + 1, which expects the date cell to sit directly after its
                // header.
                holder.itemView.findViewById<TextView>(R.id.selected_genre).text = action.selectedCalendarLabel(position + 1)
                // Both colours are set on every bind because a recycled view would otherwise keep
                // the colour it had before.
                if (action.startIsAfterEndDate()) {
                    //赤くする
                    holder.itemView.findViewById<TextView>(R.id.selected_genre).setTextColor(Color.parseColor("#ff0000"))
                } else {
                    holder.itemView.findViewById<TextView>(R.id.selected_genre).setTextColor(Color.parseColor("#333333"))
                }
                // Each rebind of this header lets the host re-evaluate its search button after the
                // dates change.
                enableSearchButton.invoke()
                holder.itemView.findViewById<View>(R.id.item_search_section_header_tap_area).setOnSingleClickListener {
                    action.tapHeaderArrow(position)
                }
            }

            SearchConditionSectionType.GENRE_LARGE_CELL -> {
                setupSectionCell(holder, item.sectionIsOpen)
                holder.itemView.findViewById<TextView>(R.id.genre_item_title).text = item.lGenre?.lgLabel

                // The ＋/− symbol comes from the next row's open flag, so every large genre row
                // needs a row after it.
                if (items[position + 1].sectionIsOpen) {
                    holder.itemView.findViewById<TextView>(R.id.collapse_image).text = "−"
                    holder.itemView.findViewById<View>(R.id.dot_separator).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.collapse_image).text = "＋"
                    holder.itemView.findViewById<View>(R.id.dot_separator).visibility = View.GONE
                }
                holder.itemView.findViewById<View>(R.id.collapse_image).setOnSingleClickListener {
                    action.tapGenreLargeArrow(position)
                }
                holder.itemView.findViewById<CheckBox>(R.id.genre_check_box).isChecked = item.lGenreChecked

                //未選択の中項目が１つでも見つかった場合、大項目のCheckBoxを有効にする
                for (elem in items) {
                    // Child rows are found by a parentGenrePosition equal to this row's position,
                    // so the positions must not shift between binds.
                    if (elem.parentGenrePosition == position && !elem.sGenreChecked) {
                        holder.itemView.findViewById<CheckBox>(R.id.genre_check_box).isEnabled = true
                        break
                    }
                }

                // The checkbox and the whole tap area send the same toggle to the action.
                holder.itemView.findViewById<View>(R.id.genre_check_box).setOnSingleClickListener { action.tapGenreCheckbox(position) }
                holder.itemView.findViewById<View>(R.id.genre_tap_area).setOnSingleClickListener { action.tapGenreCheckbox(position) }
            }

            SearchConditionSectionType.GENRE_SMALL_CELL -> {
                // A small genre row is visible only when its own flag and its parent large row's
                // flag are both true. A null parent falls back to row 0. For example, with the
                // parent at 3 open and this row's flag true, the row gets defaultHeight.
                if (item.sectionIsOpen && items[item.parentGenrePosition ?: 0].sectionIsOpen) {
                    holder.itemView.visibility = View.VISIBLE
                    holder.itemView.layoutParams.height = defaultHeight
                } else {
                    holder.itemView.visibility = View.GONE
                    holder.itemView.layoutParams.height = 0
                }
                holder.itemView.findViewById<TextView>(R.id.genre_item_title).text = item.sGenre?.sgLabel
                // Small rows reuse the genre layout but hide the expand control and both
                // separators.
                holder.itemView.findViewById<View>(R.id.collapse_image).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.top_separator).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.dot_separator).visibility = View.GONE
                holder.itemView.findViewById<CheckBox>(R.id.genre_check_box).isChecked = item.sGenreChecked
                holder.itemView.findViewById<View>(R.id.genre_check_box).setOnSingleClickListener { action.tapGenreCheckbox(position) }
                holder.itemView.findViewById<View>(R.id.genre_tap_area).setOnSingleClickListener { action.tapGenreCheckbox(position) }

            }

            SearchConditionSectionType.AREA_PREFACTURE_CELL -> {
                setupSectionCell(holder, item.sectionIsOpen)
                holder.itemView.findViewById<Spinner>(R.id.search_area_spinner).adapter = action.makeAreaMenu(position)

               // The selected area's place in the area list is the spinner index. No selection
               // selects index 0.
               holder.itemView.findViewById<Spinner>(R.id.search_area_spinner).setSelection(
                   item.area.indexOf(item.selectedArea).coerceAtLeast(0))

                // The pair holds the prefecture adapter and the index to select first.
                val prefectureSpinner = action.makePrefectureMenu(position)
               holder.itemView.findViewById<Spinner>(R.id.search_prefucture_spinner).adapter = prefectureSpinner.first
               holder.itemView.findViewById<Spinner>(R.id.search_prefucture_spinner).setSelection(prefectureSpinner.second)

                // Spinner calls onItemSelected once for its initial selection after layout.
                // doneSetup swallows that first call so that binding alone does not count as a
                // user choice.
                holder.itemView.findViewById<Spinner>(R.id.search_area_spinner).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                    var doneSetup = false
                    // The adapter position is captured as section because onItemSelected's own
                    // position parameter shadows it.
                    val section = position

                    override fun onNothingSelected(p0: AdapterView<*>?) {/* nothing */ }

                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        if (doneSetup) {//初期化中はactionを呼ばない
                            action.didSelectArea(section = section, itemPosition = position)
                        } else {
                            doneSetup = true
                        }
                    }
                }

                holder.itemView.findViewById<Spinner>(R.id.search_prefucture_spinner).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                    var doneSetup = false
                    val section = position

                    override fun onNothingSelected(p0: AdapterView<*>?) {/* nothing */ }

                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        if (doneSetup) {//初期化中はactionを呼ばない
                            // Besides the index, the text of the selected prefecture entry is
                            // passed along as its label.
                            action.didSelectPrefecture(section = section, itemPosition = position, label = parent?.selectedItem.toString())
                        } else {
                            doneSetup = true
                        }
                    }
                }
            }

            SearchConditionSectionType.KOUENBI_CELL -> {
                // The date cell is two and a half rows tall; for example, defaultHeight 100 gives
                // 300 - 50 = 250.
                setupSectionCell(holder, item.sectionIsOpen, (defaultHeight * 3) - (defaultHeight / 2))
                // Checkbox ids are looked up by the names performance_date_check_box_0, _1 and so
                // on. Each index of checkedDateTypes therefore needs a matching id in the layout
                // and a performanceDate entry.
                item.checkedDateTypes.forEachIndexed { index, checked ->
                    val id = context.resources.getIdentifier(
                        "performance_date_check_box_${index}",
                        "id",
                        context.packageName
                    )
                    holder.itemView.findViewById<TextView>(id).text = item.performanceDate[index].label
                    holder.itemView.findViewById<CheckBox>(id).isChecked = checked
                    holder.itemView.findViewById<View>(id).setOnSingleClickListener {
                        action.tapCheckDate(position, index)
                    }

                    // Only the first date option controls the custom range. When it is checked,
                    // both date areas are enabled and show the action's labels; otherwise they are
                    // disabled and blanked.
                    if (index == 0) {
                        holder.itemView.findViewById<ConstraintLayout>(R.id.start_edit_text_area).isEnabled = checked
                        holder.itemView.findViewById<ConstraintLayout>(R.id.end_edit_text_area).isEnabled = checked
                        if (checked) {
                            holder.itemView.findViewById<TextView>(R.id.start_edit_text_date).text =
                                action.makeCalendarLabel(position, true)
                            holder.itemView.findViewById<TextView>(R.id.end_edit_text_date).text =
                                action.makeCalendarLabel(position)
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.start_edit_text_date).text = ""
                            holder.itemView.findViewById<TextView>(R.id.end_edit_text_date).text = ""
                        }
                    }
                }
                // The start field passes true, and the end field relies on the default false.
                holder.itemView.findViewById<View>(R.id.start_edit_text_area).setOnSingleClickListener {
                    showDatePickerDialog(position, true)
                }
                holder.itemView.findViewById<View>(R.id.end_edit_text_area).setOnSingleClickListener {
                    showDatePickerDialog(
                        position
                    )
                }
            }

            SearchConditionSectionType.STATUS_CELL -> {
                // The status row has no open or closed handling and is always shown.
                holder.itemView.findViewById<CheckBox>(R.id.sale_status_checkbox).isChecked = item.checkedSalesStatus
                holder.itemView.findViewById<View>(R.id.sale_status_checkbox).setOnSingleClickListener { action.tapCheckSalesStatus(position) }
            }

            else -> {}
        }
    }

    override fun getItemCount(): Int = items.size
    // The action builds the rows from the optional saved condition. This method replaces items
    // without calling notifyDataSetChanged itself.
    fun configure(condition: List<SearchConditionSectionItemModel>?) {
        action.configure(condition)
        items = action.sectionItems
    }

    /**
     * 開始日時と終了日時の比較
     * @return 開始日時が終了日時を過ぎていたらtrue
     */
    fun startCompareToEnd(): Boolean = action.startIsAfterEndDate()

    // Rebinds every row; this is the callback given to the action.
    fun reloadAllData() { notifyDataSetChanged() }

    // Builds the request from the action's current selections together with the given keyword.
    fun generateConditionQuery(keyword: String): RlsSearchRequestDto = action.generateConditionQuery(keyword)

    // Returns the current row list, which has the same type that configure accepts.
    fun saveCondition(): List<SearchConditionSectionItemModel> = items

    // An up arrow marks an open section and a down arrow a closed one.
    private fun setupSectionHeader(holder: RecyclerView.ViewHolder, sectionIsOpen: Boolean) {
        if (sectionIsOpen) {
            holder.itemView.findViewById<ImageView>(R.id.collapse_arrow).setImageResource(R.mipmap.icon_arrw_up)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.collapse_arrow).setImageResource(R.mipmap.icon_arrw_down)
        }
    }

    // Setting the height to 0 as well as GONE makes a closed row take no space. The height
    // parameter lets the date cell be taller than the default.
    private fun setupSectionCell(holder: RecyclerView.ViewHolder, sectionIsOpen: Boolean, height: Int = defaultHeight) {
        if (sectionIsOpen) {
            holder.itemView.visibility = View.VISIBLE
            holder.itemView.layoutParams.height = height
        } else {
            holder.itemView.visibility = View.GONE
            holder.itemView.layoutParams.height = 0
        }
    }

    // The picker always opens on today's date, not on the stored value. DatePickerDialog and
    // Calendar.set both count months from 0, so m = 0 with d = 5 is formatted as "-01-05". The
    // result goes to didSetCalendarItem as start or end, depending on the flag.
    private fun showDatePickerDialog(section: Int, start: Boolean = false) {
        val calendar = Calendar.getInstance()
        DatePickerDialog(context, { _, y, m, d ->
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN)
            val pickedDate = Calendar.getInstance()
            pickedDate.set(y, m, d)
            if (start) action.didSetCalendarItem(section, sdf.format(pickedDate.time))
            else action.didSetCalendarItem(section, end = sdf.format(pickedDate.time))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    // Holds no view references, so onBindViewHolder looks each view up with findViewById on every
    // bind.
    class ViewHolderItem(view: View): RecyclerView.ViewHolder(view) {
        companion object {
            /**
             * Layout resource ids used by onCreateViewHolder to inflate each kind of row.
             */
            const val searchSectionHeaderId = R.layout.item_search_section_header
            const val itemGenreId = R.layout.item_search_genre_cell
            const val itemAreaId = R.layout.item_search_area_cell
            const val itemDatePickerId = R.layout.item_search_datepicker_cell
            const val itemSalesStatusId = R.layout.item_search_sales_status_cell
        }
    }
}
