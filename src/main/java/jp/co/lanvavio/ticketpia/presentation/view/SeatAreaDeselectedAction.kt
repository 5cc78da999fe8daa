/*
 * Undoes an area-wide seat selection. Every row in seatArea gets its select button back and its
 * texts return to fontText. The deselected seat's label then leaves the shared selectedViews list,
 * and the remaining labels are renumbered in list order.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import jp.co.lanvavio.ticketpia.R

// 選択解除
class SeatAreaDeselectedAction(
    private val seatArea: LinearLayout,
    private val seat: View,
    private val selectedViews: MutableList<TextView>,
    private val fontText: Int,
    private val lotRlsView: LotRlsView
) : () -> Unit {
    override fun invoke() {
        seatArea.children.forEach {
            // Only rows whose select button was hidden get their buttons swapped back; in other
            // rows, selected_seat_button and seat_not_allowed are left as they are.
            if (it.findViewById<Button>(R.id.select_seat_button).visibility == View.GONE) {
                it.findViewById<Button>(R.id.select_seat_button).visibility = View.VISIBLE
                it.findViewById<ConstraintLayout>(R.id.selected_seat_button).visibility = View.GONE
                it.findViewById<TextView>(R.id.seat_not_allowed).visibility = View.GONE
            }
            it.findViewById<TextView>(R.id.zone_name).setTextColor(fontText)

            // seat_text_list must be a ViewGroup, or the cast throws.
            it.findViewById<View>(R.id.seat_text_list).apply {
                (this as ViewGroup).children.forEach { seatView ->
                    seatView.findViewById<TextView>(R.id.seat_name).setTextColor(fontText)
                    seatView.findViewById<TextView>(R.id.seat_price).setTextColor(fontText)
                    seatView.findViewById<TextView>(R.id.seat_comment).setTextColor(fontText)
                }
            }
        }

        seat.findViewById<TextView>(R.id.selected_seat_button_text).apply {
            selectedViews.remove(this)
        }
        // Renumbering by position keeps the labels gapless: with labels 1, 2 and 3, removing the
        // second leaves the former third showing 2.
        selectedViews.forEachIndexed { index: Int, textView: TextView ->
            textView.text = lotRlsView.context.getString(R.string.selected_prps_text, index + 1)
        }
    }
}
