/*
 * Extends NestedScrollView to call a listener whenever a scroll brings the bottom of its first
 * child into view, allowing for an adjustable margin.
 */
package jp.co.lanvavio.ticketpia.data.extension

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * 最下部までのスクロールを通知するNestedScrollView
 */
class CustomNestedScrollView(context: Context, attrs: AttributeSet?) :
    NestedScrollView(context, attrs) {

    interface ScrollToBottomListener {
        fun onScrollToBottom(scrollView: CustomNestedScrollView)
    }

    private var scrollToBottomListener: ScrollToBottomListener? = null
    /**
     * Distance in pixels from the end that still counts as the bottom; it is 0 until set.
     */
    private var scrollBottomMargin = 0

    /**
     * 最下部までスクロールした際のリスナーを設定
     */
    fun setScrollToBottomListener(listener: ScrollToBottomListener) {
        scrollToBottomListener = listener
    }

    /**
     * 最下部とみなすマージンを設定
     */
    fun setScrollBottomMargin(value: Int) {
        scrollBottomMargin = value
    }

    /**
     * 最下部まで達したさいに発火
     */
    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        val view = getChildAt(0) ?: return
        // With a child 2000 tall, a view height of 800 and a margin of 100, this fires once y
        // reaches 1100. It fires again on every scroll change inside that zone, so the listener
        // can be called many times.
        if (y + height >= view.height - scrollBottomMargin) {
            scrollToBottomListener?.onScrollToBottom(this)
        }
    }

}
