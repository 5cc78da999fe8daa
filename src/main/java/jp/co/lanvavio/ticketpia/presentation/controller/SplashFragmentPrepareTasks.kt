/*
 * Initializes the fragment for the splash view, then sets up RtoasterHelper with the host activity
 * and probanceHelper.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.helper.RtoasterHelper

internal suspend fun SplashFragment.initializeRtoasterTask() {
    initialize(Constants.ViewName.SPLASH)
    RtoasterHelper.initialize(requireActivity(), probanceHelper)
}
