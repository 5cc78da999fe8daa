/*
 * Switches the status label to the accepting state: accepting title, alert red text and a red
 * edged background drawable. This contrasts with the primary colours that the seat selection
 * actions set.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.widget.TextView

import androidx.core.content.ContextCompat

import jp.co.lanvavio.ticketpia.R

// ステータス変更 (受付ラベル): () → Unit
class StatusAcceptingAction(
    private val statusLabel: TextView,
    private val lotRlsView: LotRlsView
) : () -> Unit {
    override fun invoke() {
        statusLabel.also {
            it.text = lotRlsView.context.getString(R.string.perf_accepting_title)
            it.setTextColor(ContextCompat.getColor(lotRlsView.context, R.color.alert_red))
            it.background =
                ContextCompat.getDrawable(lotRlsView.context, R.drawable.edge_line_label_red)
        }
    }

}
