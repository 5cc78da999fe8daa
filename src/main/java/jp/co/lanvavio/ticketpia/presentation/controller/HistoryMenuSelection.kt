/*
 * Handles a choice in the bottom-sheet history menu, given the chosen page position. It closes the
 * sheet and clears the back stack except the top screen. It then navigates to the history pager at
 * that page, sets the history tab icon in the bottom navigation bar, and saves history as the
 * current tab.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.view.View

import com.google.android.material.bottomnavigation.BottomNavigationView

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.helper.TabBarHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper

class HistoryMenuSelection(
    val fragment: TopFragment,
    val bottomSheetMenuFragment: BottomSheetMenuFragment,
    val v: View
) : ((Int) -> Unit) {


    /**
     * 履歴画面への遷移処理
     */
    override fun invoke(pos: Int) {
        // If the fragment has no activity, nothing happens, not even dismissing the sheet.
        fragment.activity?.let {
            bottomSheetMenuFragment.dismiss()

            val bottomNavigationView = it.findViewById<BottomNavigationView>(R.id.navigation)

            TransitionHelper.deleteBackStackSaveTop()

            TransitionHelper.transition(
                v,
                TopFragmentDirections.actionTopFragmentToHistoryPagerFragment(pos)
            )

            TabBarHelper.setTabBarItemIcon(
                it,
                bottomNavigationView,
                Constants.TabBar.HISTORY
            )

            TransitionHelper.setSavedTabBar(Constants.TabBar.HISTORY)
        }
    }
}
