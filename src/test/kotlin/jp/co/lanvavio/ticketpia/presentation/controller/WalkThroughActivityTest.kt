/*
 * Drives WalkThroughActivity under Robolectric by clicking its next button three times and then
 * once more. After each click it reads the title of the page the ViewPager shows and checks
 * whether notification permission was requested. It then compares the collected titles with the
 * string list in Constants. The last click must finish the activity and set
 * WalkThroughActivity.RESULT_CODE as its result.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.Manifest
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WalkThroughActivityTest {
    /**
     * 4ページを「次へ」で進み、3ページ目で通知権限をリクエストし、最終ページのボタンで 201 を返して閉じる。
     */
    @Test
    fun fourPagesAskForNotificationsOnTheThirdAndEndWithLogin() {
        val activity = Robolectric.buildActivity(WalkThroughActivity::class.java).setup().get()
        val viewPager = activity.findViewById<ViewPager>(R.id.viewPager)
        val next = activity.findViewById<Button>(R.id.next_button)
        assertEquals(4, viewPager.adapter!!.count)

        fun shownTitle(): String {
            ShadowLooper.idleMainLooper()
            // Idling the main looper first lets pending page changes and fragment transactions
            // run. Otherwise requireView would throw while the page fragment has no view yet. The
            // adapter must hand back a Fragment for the cast to succeed.
            val page = viewPager.adapter!!.instantiateItem(viewPager as ViewGroup, viewPager.currentItem) as Fragment
            return page.requireView().findViewById<TextView>(R.id.walk_through_title).text.toString()
        }
        val titles = mutableListOf(shownTitle())
        repeat(3) {
            next.performClick()
            titles += shownTitle()
            // 3ページ目に来た時に初めて通知権限を求める
            val asked = shadowOf(activity).lastRequestedPermission
            // Pages 0 and 1 must show no request at all. On page 2 and page 3 the last request
            // must be only POST_NOTIFICATIONS, so on page 3 the request made on page 2 is still
            // the one seen.
            if (viewPager.currentItem < 2) assertNull(asked)
            else assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions.single())
        }
        // The list holds four titles, the first page plus one per click, compared in page order
        // with the resolved string resources.
        assertEquals(Constants.WALK_THROUGH_TITLE_LIST.map { activity.getString(it) }, titles)
        assertEquals(3, viewPager.currentItem)
        assertEquals(activity.getString(R.string.walk_through_next_button_login_text), next.text)

        // On the last page the same button carries the login text, and clicking it closes the
        // walk-through instead of moving on.
        next.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(WalkThroughActivity.RESULT_CODE, shadowOf(activity).resultCode)
    }
}
