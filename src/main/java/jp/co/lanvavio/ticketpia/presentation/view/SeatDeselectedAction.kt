/*
 * Clears the selection of a single seat. hiddenView reappears, the seat's selected button and
 * seat_not_allowed are hidden, and its texts return to fontText. The seat's label is then removed
 * from selectedViews and the rest are renumbered; the status label is not touched.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import jp.co.lanvavio.ticketpia.R

// 選択解除
class SeatDeselectedAction(
    private val hiddenView: View,
    private val seat: View,
    private val fontText: Int,
    private val selectedViews: MutableList<TextView>,
    private val lotRlsView: LotRlsView
) : () -> Unit {
    override fun invoke() {
        hiddenView.visibility = View.VISIBLE
        seat.findViewById<ConstraintLayout>(R.id.selected_seat_button).visibility = View.GONE
        seat.findViewById<TextView>(R.id.seat_not_allowed).visibility = View.GONE
        seat.findViewById<TextView>(R.id.zone_name).setTextColor(fontText)
        seat.findViewById<View>(R.id.seat_text_list).apply {
            (this as ViewGroup).children.forEach {
                it.findViewById<TextView>(R.id.seat_name).setTextColor(fontText)
                it.findViewById<TextView>(R.id.seat_price).setTextColor(fontText)
                it.findViewById<TextView>(R.id.seat_comment).setTextColor(fontText)
            }
        }

        seat.findViewById<TextView>(R.id.selected_seat_button_text).apply {
            selectedViews.remove(this)
        }
        // Labels are renumbered as index + 1 with perf_hope_title, so with 1, 2 and 3 selected and
        // 1 removed, the others become 1 and 2.
        selectedViews.forEachIndexed { index: Int, textView: TextView ->
            textView.text = lotRlsView.context.getString(R.string.perf_hope_title, index + 1)
        }
    }
}
