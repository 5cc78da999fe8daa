/*
 * Provides the navigation actions reachable from the web-view screen, and each action passes its
 * arguments unchanged to the same-named NavigationDirections function. Because every value is
 * forwarded explicitly, the defaults declared here are the ones that apply when a caller leaves
 * arguments out.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import androidx.navigation.NavDirections
import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.data.constant.Constants.FavoritePagerTab

/**
 * The constructor is private and all members sit in the companion, so the class is only used
 * through static-style calls.
 */
class WebViewFragmentDirections private constructor() {
  companion object {
    fun globalActionToRlsFragment(eventCd: String, rlsCd: String): NavDirections =
        NavigationDirections.globalActionToRlsFragment(eventCd, rlsCd)

    fun globalActionToLotRlsFragment(lotRlsCd: String): NavDirections =
        NavigationDirections.globalActionToLotRlsFragment(lotRlsCd)

    fun navigationToHome(isLogin: Boolean = false, loginId: String? = null): NavDirections =
        NavigationDirections.navigationToHome(isLogin, loginId)

    fun navigationToNewInformation(tabNumber: FavoritePagerTab = FavoritePagerTab.FIRST):
        NavDirections = NavigationDirections.navigationToNewInformation(tabNumber)

    fun navigationToFavoriteArtist(tabNumber: FavoritePagerTab = FavoritePagerTab.FIRST):
        NavDirections = NavigationDirections.navigationToFavoriteArtist(tabNumber)

    fun navigationToTodoList(): NavDirections = NavigationDirections.navigationToTodoList()

    /**
     * historyTabPosition is forwarded without a range check; the default is 0.
     */
    fun navigationToHistoryPager(historyTabPosition: Int = 0): NavDirections =
        NavigationDirections.navigationToHistoryPager(historyTabPosition)

    fun navigationToMenu(): NavDirections = NavigationDirections.navigationToMenu()
  }
}
