/*
 * Extends ViewPager so that all swiping can be switched off. While disabled, it neither handles
 * nor intercepts touches.
 */
package jp.co.lanvavio.ticketpia.data.extension

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * スワイプ操作を無効化できるViewPager
 */
class CustomViewPager(context: Context, attrs: AttributeSet?): ViewPager(context, attrs){

    private var isEnable = true
    /**
     * Returning false when disabled leaves the touch unhandled, so the pager never starts a drag.
     */
    override fun onTouchEvent(ev: MotionEvent?) = if (isEnable) super.onTouchEvent(ev) else false

    override fun onInterceptTouchEvent(ev: MotionEvent?) = if (isEnable) super.onInterceptTouchEvent(ev) else false

    fun setPagingEnabled(isEnable: Boolean){
        this.isEnable = isEnable
    }

}
