package jp.co.lanvavio.ticketpia.presentation.view

import android.view.View

import androidx.fragment.app.FragmentActivity

import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper

/**
 * message goes to openBrowser unchanged, even when null; view is ignored.
 */
class OpenBrowserClick(private val activity: FragmentActivity, private val message: String?) : (View) -> Unit {
    override fun invoke(view: View) { TransitionHelper.openBrowser(activity, message) }
}
