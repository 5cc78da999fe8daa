/*
 * A (View) -> Unit click listener that ignores the clicked view and passes its stored activity and
 * url to TransitionHelper.openBrowser.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.view.View

import androidx.fragment.app.FragmentActivity

import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper

class OpenBrowserClick(private val activity: FragmentActivity, private val url: String) : (View) -> Unit {
    override fun invoke(view: View) { TransitionHelper.openBrowser(activity, url) }
}
