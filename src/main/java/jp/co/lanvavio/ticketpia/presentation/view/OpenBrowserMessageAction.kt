/*
 * Click handler that ignores the clicked view and opens the held message string in a browser
 * through TransitionHelper, using the held activity.
 */
package jp.co.lanvavio.ticketpia.presentation.view

import android.view.View

import androidx.fragment.app.FragmentActivity

import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper

internal class OpenBrowserMessageAction(
    private val activity: FragmentActivity,
    private val message: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        TransitionHelper.openBrowser(
            activity,
            message
        )
    }
}
