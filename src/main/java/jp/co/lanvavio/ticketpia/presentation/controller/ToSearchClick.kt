/*
 * Click handler that navigates from the top screen to the search screen. The clicked view is
 * handed to the transition helper to perform the navigation.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.view.View

import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper

object ToSearchClick : ((View) -> Unit) {

    /**
     * 検索画面への遷移処理
     */
    override fun invoke(p1: View) {
        TransitionHelper.transition(
            p1,
            TopFragmentDirections.actionTopFragmentToSearchFragment()
        )
    }
}
