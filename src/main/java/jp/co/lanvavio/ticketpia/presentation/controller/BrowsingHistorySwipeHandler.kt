/*
 * Handles a swipe on a browsing-history row. It reads the swiped entry from the adapter, removes
 * the row from the list, and then starts a coroutine on the fragment that deletes the same entry
 * from the database. Once the list is empty, it also hides the history title, subtitle and area.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import jp.co.lanvavio.ticketpia.databinding.FragmentTopBinding
import jp.co.lanvavio.ticketpia.presentation.adapter.BrowsingHistoryAdapter
import jp.co.lanvavio.ticketpia.presentation.callback.BrowsingHistorySwipeCallback

import kotlinx.coroutines.launch

class BrowsingHistorySwipeHandler(
    context: Context,
    val browsingHistoryView: RecyclerView,
    val fragment : TopFragment,
    val parentView: FragmentTopBinding
) :
    BrowsingHistorySwipeCallback(context) {
    /**
     * 閲覧履歴削除処理
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        val browsingHistoryAdapter = browsingHistoryView.adapter as BrowsingHistoryAdapter

        with(parentView) {
            // The entry is read before remove is called, because the database delete below still
            // needs it after the row is gone.
            val target = browsingHistoryAdapter.getHistory(viewHolder.bindingAdapterPosition)

            // リストからも削除
            browsingHistoryAdapter.remove(viewHolder.bindingAdapterPosition)

            // DB上でも削除
            fragment.launch {
                // The delete runs in a coroutine launched on the fragment, so the row leaves the
                // list before the database delete has finished.
                DeleteBrowsingHistoryAction(fragment, target).invoke()
            }

            // 閲覧履歴要素がヌル（全部削除された場合）の場合は画面上からも綺麗さっぱり
            if (browsingHistoryAdapter.itemCount == 0) {
                // This is checked right after the removal, so swiping the last remaining row
                // (count 1 to 0) hides the whole section at once.
                browsingHistoryTitle.visibility = View.GONE
                browsingHistorySubTitle.visibility = View.GONE
                browsingHistoryArea.visibility = View.GONE
            }

        }
    }
}
