/*
 * Lets browsing-history rows be swiped left but never dragged to reorder. While a row moves, the
 * space it uncovers is filled with the alert_red background and the delete text; subclasses handle
 * the swipe itself in onSwiped.
 */
package jp.co.lanvavio.ticketpia.presentation.callback

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import jp.co.lanvavio.ticketpia.R

/**
 * 閲覧履歴の行を左へスワイプさせる
 * スワイプ中の行の後ろに削除の表示を描く。削除そのものはサブクラスの onSwiped で行う
 */
abstract class BrowsingHistorySwipeCallback(context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val background = ColorDrawable(ContextCompat.getColor(context, R.color.alert_red))
    private val deleteText = context.getString(R.string.top_browsing_history_delete)
    private val margin = context.resources.getDimension(R.dimen.DP_20)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.delete_text)
        textSize = context.resources.getDimension(R.dimen.DP_15)
        // With right alignment, the x passed to drawText is the right edge of the text, so the
        // text ends margin pixels from the row's right side.
        textAlign = Paint.Align.RIGHT
    }

    /**
     * 並べ替えはしない
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * スワイプで空いた部分に背景と削除の文字を描く
     */
    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        // dX is negative during a left swipe, so the strip runs from the uncovered edge to the
        // row's right edge. With right 1080 and dX -300, it covers x 780 to 1080.
        background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        background.draw(c)
        // The baseline top + (height + textSize) / 2 places the text near the vertical middle. For
        // top 0, height 100 and textSize 40, the baseline is at 70.
        c.drawText(deleteText, itemView.right - margin, itemView.top + (itemView.height + textPaint.textSize) / 2, textPaint)
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
