/*
 * View.OnClickListener for one sale seat row. It holds the shared selection counters, the row
 * binding and the related views, and sends each click to RlsView.onSeatCountClickWithBinding. The
 * Ref.IntRef counters are boxes held by reference, so any change made through them is seen by
 * every holder of the same refs.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import jp.co.lanvavio.ticketpia.databinding.ItemSelectSeatBinding
import jp.co.lanvavio.ticketpia.domain.model.CompactStokingSeatKindInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.SaleSeatInfo

import kotlin.jvm.internal.Ref

internal class SeatCountBindingClickListener(
    private val selectedAmount: Ref.IntRef,
    private val rlsView: RlsView,
    private val binding: ItemSelectSeatBinding,
    private val totalAmount: Ref.IntRef,
    private val saleSeat: SaleSeatInfo,
    private val amountText: TextView,
    private val ticketList: LinearLayout,
    private val seatKind: CompactStokingSeatKindInfo
) : View.OnClickListener {
    /**
     * Arguments are passed in constructor order, with the clicked view added last so the handler
     * can tell which control fired.
     */
    override fun onClick(view: View) {
        RlsView.onSeatCountClickWithBinding(
            selectedAmount,
            rlsView,
            binding,
            totalAmount,
            saleSeat,
            amountText,
            ticketList,
            seatKind,
            view
        )
    }
}
