/*
 * Click handler that ignores the clicked view and opens the held URL in a browser through
 * TransitionHelper, using the stored activity.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.view.View

import androidx.fragment.app.FragmentActivity

import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper

internal class OpenBrowserUrlAction(
    private val activity: FragmentActivity,
    private val url: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        TransitionHelper.openBrowser(
            activity,
            url
        )
    }
}
