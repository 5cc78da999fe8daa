/*
 * Bridges a pull-to-refresh gesture to a caller-supplied action, then clears the layout's spinner
 * as soon as that action returns.
 */
package jp.co.lanvavio.ticketpia.presentation.callback

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshCallback(private val refreshLayout: SwipeRefreshLayout,
                           private val refreshAction: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        refreshAction()
        refreshLayout.isRefreshing = false
    }
}
