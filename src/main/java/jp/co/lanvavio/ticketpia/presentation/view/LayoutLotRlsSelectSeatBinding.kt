/*
 * Extension functions that attach a seat-selection adapter to the layout's RecyclerView with a
 * vertical linear layout and stable ids, and set its header title.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.lanvavio.ticketpia.databinding.LayoutLotRlsSelectSeatBinding
import jp.co.lanvavio.ticketpia.presentation.adapter.LotRlsSelectSeatAdapter

/**
 * adapter を設定
 */
fun LayoutLotRlsSelectSeatBinding.setAdapter(
    lotRlsSelectSeatAdapter: LotRlsSelectSeatAdapter
) = with(recyclerView) {
    layoutManager = LinearLayoutManager(context)
    // Must run before the adapter is attached below, since RecyclerView rejects changing stable
    // ids once an adapter has observers.
    lotRlsSelectSeatAdapter.setHasStableIds(true)
    this.adapter = lotRlsSelectSeatAdapter
    // アニメーションを無効化
    itemAnimator = null
}

/**
 * ヘッダータイトルを設定
 */
fun LayoutLotRlsSelectSeatBinding.setHeaderTitle(title: String) {
    selectTitleText.text = title
}
