/*
 * Extends WebView to switch a parent SwipeRefreshLayout on and off. A touch-down disables the
 * parent's pull-to-refresh, and an over-scroll that hits an edge enables it again.
 */
package jp.co.lanvavio.ticketpia.data.extension

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * 親のSwipeRefreshLayoutの有効/無効を切り替えるWebView
 */
class CustomWebView(context: Context, attributeSet: AttributeSet): WebView(context, attributeSet) {

    /**
     * While true, neither handler touches the parent, so the refresh state is left as set
     * elsewhere.
     */
    var isInvalidSwipeRefresh = true

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // A clamped value means the content hit a scroll edge, so the gesture can pass to the
        // refresh layout.
        if (clampedX || clampedY) {
            val swipeRefreshLayout = parent as? SwipeRefreshLayout
            swipeRefreshLayout?.let {
                if (isInvalidSwipeRefresh) return
                it.isEnabled = true
            }
        }

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        // Disabling on touch-down stops the parent from taking a vertical drag while the page
        // itself is scrolling.
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
            val swipeRefreshLayout = parent as? SwipeRefreshLayout
            swipeRefreshLayout?.let {
                if (isInvalidSwipeRefresh) return true
                it.isEnabled = false
            }
        }
        // Always reports the event as consumed, whatever the WebView's own handling returned.
        return true
    }

}
