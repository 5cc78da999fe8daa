/*
 * Selects a single seat. hiddenView is hidden, and the seat's selected button appears with a label
 * numbered by buttonId; that label is appended to selectedViews. The status label switches to the
 * selected title and the seat's texts turn grey. SeatDeselectedAction undoes each of these except
 * the status label.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children

import jp.co.lanvavio.ticketpia.R

class SeatSelectedAction(
    private val hiddenView: View,
    private val seat: View,
    private val statusLabel: TextView,
    private val lotRlsView: LotRlsView,
    private val grayColor: Int,
    private val selectedViews: MutableList<TextView>
) : (Int) -> Unit {
    override fun invoke(buttonId: Int) {
        hiddenView.visibility = View.GONE
        seat.findViewById<ConstraintLayout>(R.id.selected_seat_button).apply {
            visibility = View.VISIBLE
            seat.findViewById<View>(R.id.selected_seat_button_text).apply {
                // The list keeps selection order, and SeatDeselectedAction relabels by that order,
                // so buttonId is shown only until a deselection renumbers the list.
                selectedViews.add((this as TextView).also {
                    it.text = lotRlsView.context.getString(R.string.perf_hope_title, buttonId)
                })
            }
        }
        statusLabel.also {
            it.text = lotRlsView.context.getString(R.string.perf_selected_title)
            it.setTextColor(ContextCompat.getColor(lotRlsView.context, R.color.primary_font_text))
            it.background =
                ContextCompat.getDrawable(lotRlsView.context, R.color.primary)
        }

        // Only this seat's texts are greyed; other seats keep their colours.
        seat.findViewById<TextView>(R.id.zone_name).setTextColor(grayColor)

        seat.findViewById<View>(R.id.seat_text_list).apply {
            (this as ViewGroup).children.forEach {
                it.findViewById<TextView>(R.id.seat_name).setTextColor(grayColor)
                it.findViewById<TextView>(R.id.seat_price).setTextColor(grayColor)
                it.findViewById<TextView>(R.id.seat_comment).setTextColor(grayColor)
            }
        }
    }
}
