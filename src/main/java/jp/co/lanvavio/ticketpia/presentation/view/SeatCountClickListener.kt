/*
 * View.OnClickListener that holds the counters and views for one sale seat and sends each click to
 * RlsView.onSeatCountClick. Unlike the binding variant, it passes no row binding. The shared
 * Ref.IntRef counters make any change visible to all holders of the same refs.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import jp.co.lanvavio.ticketpia.domain.model.CompactStokingSeatKindInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.SaleSeatInfo

import kotlin.jvm.internal.Ref

    internal class SeatCountClickListener(
        private val selectedAmount: Ref.IntRef,
        private val saleSeat: SaleSeatInfo,
        private val totalAmount: Ref.IntRef,
        private val amountText: TextView,
        private val rlsView: RlsView,
        private val ticketList: LinearLayout,
        private val seatKind: CompactStokingSeatKindInfo
    ) : View.OnClickListener {
        /**
         * Arguments follow constructor order, with the clicked view added last.
         */
        override fun onClick(view: View) {
            RlsView.onSeatCountClick(
                selectedAmount,
                saleSeat,
                totalAmount,
                amountText,
                rlsView,
                ticketList,
                seatKind,
                view
            )
        }
    }
