/*
 * Marks one seat as chosen inside an area. Every row of seatArea is greyed and its select button
 * hidden. The chosen seat then gets its selected button and a numbered label, which is appended to
 * the shared selectedViews list. Finally the status label switches to the selected title.
 * SeatAreaDeselectedAction reverses the row changes and renumbers the same list.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children

import jp.co.lanvavio.ticketpia.R

class SeatAreaSelectedAction(
    private val seatArea: LinearLayout,
    private val seat: View,
    private val statusLabel: TextView,
    private val lotRlsView: LotRlsView,
    private val grayColor: Int,
    private val selectedViews: MutableList<TextView>
) : (Int) -> Unit {
    override fun invoke(kohyoNo: Int) {
        seatArea.children.forEach {
            it.apply {
                // The loop treats all rows alike, including the chosen seat if it is one of them,
                // hiding each select button and showing seat_not_allowed.
                it.findViewById<Button>(R.id.select_seat_button).visibility = View.GONE
                it.findViewById<TextView>(R.id.seat_not_allowed).visibility = View.VISIBLE

                it.findViewById<TextView>(R.id.zone_name).setTextColor(grayColor)

                it.findViewById<View>(R.id.seat_text_list).apply {
                    (this as ViewGroup).children.forEach { seatView ->
                        seatView.findViewById<TextView>(R.id.seat_name).setTextColor(grayColor)
                        seatView.findViewById<TextView>(R.id.seat_price).setTextColor(grayColor)
                        seatView.findViewById<TextView>(R.id.seat_comment).setTextColor(grayColor)
                    }
                }
            }
        }
        // This runs after the loop so that, for the chosen seat, it overrides the seat_not_allowed
        // the loop just showed.
        seat.findViewById<TextView>(R.id.seat_not_allowed).visibility = View.GONE
        seat.findViewById<ConstraintLayout>(R.id.selected_seat_button).apply {
            visibility = View.VISIBLE
            seat.findViewById<View>(R.id.selected_seat_button_text).apply {
                // The label shows kohyoNo as given. The add is unconditional, so invoking twice
                // for one seat puts the same TextView in the list twice.
                selectedViews.add((this as TextView).also {
                    it.text =
                        lotRlsView.context.getString(R.string.selected_prps_text,
                            kohyoNo
                        )
                })
            }
        }
        statusLabel.also {
            it.text = lotRlsView.context.getString(R.string.perf_selected_title)
            it.setTextColor(ContextCompat.getColor(lotRlsView.context, R.color.primary_font_text))
            it.background =
                ContextCompat.getDrawable(lotRlsView.context, R.color.primary)
        }
    }
}
