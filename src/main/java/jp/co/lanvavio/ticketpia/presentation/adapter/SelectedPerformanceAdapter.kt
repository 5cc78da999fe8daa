/*
 * Shows the user's chosen lottery entries as cards in a RecyclerView and turns them into an entry
 * request. Callers append entries with add; each bind fills a card with a numbered label, date,
 * venue and seat counts, and wires its delete button. A delete removes the entry from the shared
 * list and calls the entry's deleteCallback. It calls changeLabelCallback when no remaining entry
 * has an equal perfInfo, and closeCallback once the list is empty. hopeCount, prpsCount,
 * tenbaiLmtPtnTyp and convertLotRlsEntryInfo all read the same list, so they reflect deletions
 * immediately.
 */
package jp.co.lanvavio.ticketpia.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.FirebaseHelper
import jp.co.lanvavio.ticketpia.domain.model.DisplayLotRlsEntryInfo
import jp.co.lanvavio.ticketpia.domain.model.LotRlsEntryData
import jp.co.lanvavio.ticketpia.domain.model.LotRlsEntryInfo
import jp.co.lanvavio.ticketpia.domain.model.PrpsData
import jp.co.lanvavio.ticketpia.domain.model.SelectedSaleSeatInfo

/**
 * closeCallback is invoked only from a delete tap that leaves the list empty, not from removeAll.
 */
class SelectedPerformanceAdapter(private val context: Context, private val firebaseHelper: FirebaseHelper,
                                 private val closeCallback: () -> Unit) :
        RecyclerView.Adapter<SelectedPerformanceAdapter.SelectedPerformanceViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * List order sets the number shown in each card's label, which is position + 1.
     */
    private val selectedPerfList: MutableList<DisplayLotRlsEntryInfo> = mutableListOf()

    override fun onBindViewHolder(holder: SelectedPerformanceViewHolder, position: Int) {
        val perf = selectedPerfList[position]
        val ticket = holder.ticket

        // The flag only picks the label's suffix; for example, the third card reads perf_no_text +
        // 3 + perf_text when the flag is true, and perf_hope_text when it is false.
        if (perf.entryProposalFlag) {
            ticket.findViewById<TextView>(R.id.selected_label).text =
                    context.getString(R.string.perf_no_text) + (position + 1) +
                            context.getString(R.string.perf_text)
        } else {
            ticket.findViewById<TextView>(R.id.selected_label).text =
                    context.getString(R.string.perf_no_text) + (position + 1) +
                            context.getString(R.string.perf_hope_text)
        }

        // perfEdTime is appended with the start text and perfStTime in parentheses with the open
        // text; a null value skips its part.
        var perfDate = perf.perfInfo.perfDtDisp
        perf.perfInfo.perfEdTime?.let {
            perfDate += " $it ${context.getString(R.string.selected_perf_start_text)}"
        }
        perf.perfInfo.perfStTime?.let {
            perfDate += " ($it ${context.getString(R.string.selected_perf_open_text)})"
        }
        ticket.findViewById<TextView>(R.id.perf_date).text = perfDate

        // A null venue becomes empty, so the venue title is still shown.
        var venueName = perf.perfInfo.venueNm ?: ""
        perf.perfInfo.venueZoneNm?.let {
            venueName += " $it"
        }
        venueName = context.getString(R.string.selected_perf_venue_title) + venueName
        ticket.findViewById<TextView>(R.id.venue_name).text = venueName

        val seatList = ticket.findViewById<LinearLayout>(R.id.seat_list)
        // Recycled holders keep seat rows from their previous binding, so without clearing them
        // rows would pile up.
        seatList.removeAllViews()
        perf.displaySelectedSaleSeatList.forEach { seatInfo ->
            val seat = TextView(context)
            seat.text =
                    "${seatInfo.saleSeatInfo.saleSeatNm} x ${seatInfo.selectCnt}${context.getString(R.string.selected_perf_count_sheet)}"
            seatList.addView(seat)
        }

        val deleteView = ticket.findViewById<TextView>(R.id.delete)
        deleteView.setOnSingleClickListener {
            // The delete uses the position captured at bind time, so this stops a further tap on
            // the same card from removing a different entry before rebinding.
            it.isClickable = false

            selectedPerfList.removeAt(position)
            // notify the owner of the deleted entry
            perf.deleteCallback()

            // if no selected entry of the same performance remains, callback changeLabelCallback
            if (selectedPerfList.none { it.perfInfo == perf.perfInfo }) {
                perf.changeLabelCallback()
            }

            // A full refresh is needed because every later card must be renumbered and rebound
            // with its new position.
            notifyDataSetChanged()
            if (itemCount == 0) {
                // close when all selected performances are deleted
                closeCallback()
            }
            firebaseHelper.logEvent(GAList.CategoryValue.LOT_RLS,
                    GAList.ActionValue.CHOICE, GAList.LabelValue.DELETE.value)
        }

        // Each card gets a top margin of DP_20 on every bind.
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(
                0,
                context.resources.getDimensionPixelSize(R.dimen.DP_20),
                0,
                0
        )
        ticket.layoutParams = layoutParams
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedPerformanceViewHolder =
            SelectedPerformanceViewHolder(
                    inflater.inflate(R.layout.item_selected_performance, parent, false)
            )

    override fun getItemCount(): Int = selectedPerfList.size

    /**
     * Appends at the end, so the new entry takes the next number.
     */
    fun add(info: DisplayLotRlsEntryInfo) {
        selectedPerfList.add(info)
        notifyDataSetChanged()
    }

    /**
     * convert the selected performances to LotRlsEntryInfo
     */
    fun convertLotRlsEntryInfo(lotRlsCd: String, entryProposalFlag: Boolean,
                               lsTid: String?, lsDate: String?,
                               afid: String?, tid: String?): LotRlsEntryInfo {
        val prpsDataList = mutableListOf<LotRlsEntryData>()
        // Builds one LotRlsEntryData per entry whose saleSeatList is not null; an entry with a
        // null list is left out of the request.
        selectedPerfList.forEach { perf ->
            val selectedSaleSeatList = mutableListOf<SelectedSaleSeatInfo>()
            // The stocking seat kind's zoneCd is copied onto every selected seat of that entry.
            val zoneCd = perf.compactStokingSeatKindInfo.zoneCd
            perf.displaySelectedSaleSeatList.forEach { ticket ->
                selectedSaleSeatList.add(
                        SelectedSaleSeatInfo(
                                ticket.saleSeatInfo.saleSeatCd,
                                ticket.selectCnt.toString(),
                                zoneCd
                        )
                )
            }
            val tenbaiLmtSeatList = perf.compactStokingSeatKindInfo.saleSeatList
            if (tenbaiLmtSeatList != null) {
                // For example, sale seat codes A1 and B2 give "A1_B2".
                val lmtSeatInfo = tenbaiLmtSeatList.joinToString(separator = "_") {
                    it.saleSeatCd
                }
                val prpsData = LotRlsEntryData(
                        perf.perfInfo.eventCd,
                        perf.perfInfo.perfCd,
                        perf.compactStokingSeatKindInfo.stkStkndCd,
                        lmtSeatInfo,
                        selectedSaleSeatList
                )
                prpsDataList.add(prpsData)
            }
        }

        // A true flag is sent as "2", a false one as "1".
        val entryProposalCount: String =
                if (entryProposalFlag) "2"
                else "1"

        return LotRlsEntryInfo(
                entryProposalCount,
                lotRlsCd,
                PrpsData(prpsDataList),
                lsTid,
                lsDate,
                afid,
                tid
        )
    }

    /**
     * Nothing is notified here, so the shown cards are not refreshed by this call.
     */
    fun removeAll() {
        selectedPerfList.clear()
    }

    /**
     * hopeCount plus prpsCount always equals itemCount.
     */
    val hopeCount: Int get() = selectedPerfList.count { !it.entryProposalFlag }

    val prpsCount: Int get() = selectedPerfList.count { it.entryProposalFlag }

    val tenbaiLmtPtnTyp: String? get() {
        val tembaiState = selectedPerfList.map {
            // Any string other than the A to D values maps to null.
            when (it.compactStokingSeatKindInfo.tenbaiLmtPtnTyp) {
                Constants.TembaiType.A.value -> Constants.TembaiType.A
                Constants.TembaiType.B.value -> Constants.TembaiType.B
                Constants.TembaiType.C.value -> Constants.TembaiType.C
                Constants.TembaiType.D.value -> Constants.TembaiType.D
                else -> null
            }
        }
        // sortedBy places null keys first, so the type with the highest order wins and null is
        // returned only if every entry is unknown; an empty list makes last() throw.
        return tembaiState.sortedBy { it?.order }.last()?.value
    }

    /**
     * Keeps only the item view; child views are looked up by id on each bind.
     */
    inner class SelectedPerformanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ticket = itemView
    }
}
