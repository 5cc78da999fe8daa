/*
 * Supplies the navigation actions for leaving the splash screen. One local action leads to the top
 * screen and builds its argument Bundle fresh on each read. The companion's other factories
 * forward to NavigationDirections and keep the same defaults.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle

import androidx.navigation.NavDirections

import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants

/**
 * The private constructor leaves the companion factories as the only way in.
 */
class SplashFragmentDirections private constructor() {
  /**
   * As a data class, two actions with equal arguments compare equal.
   */
  private data class ActionSplashFragmentToTopFragment(
    val isLogin: Boolean = false,
    val loginId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_splashFragment_to_topFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null loginId is still put under its key, so both keys are present in every Bundle.
        result.putBoolean("isLogin", this.isLogin)
        result.putString("loginId", this.loginId)
        return result
      }
  }

  companion object {
    /**
     * With the defaults, this yields a logged-out action with no login ID.
     */
    fun actionSplashFragmentToTopFragment(isLogin: Boolean = false, loginId: String? = null):
        NavDirections = ActionSplashFragmentToTopFragment(isLogin, loginId)

    /**
     * The remaining factories only delegate, so the splash screen reaches global destinations
     * through this one class.
     */
    fun globalActionToRlsFragment(eventCd: String, rlsCd: String): NavDirections =
        NavigationDirections.globalActionToRlsFragment(eventCd, rlsCd)

    fun globalActionToLotRlsFragment(lotRlsCd: String): NavDirections =
        NavigationDirections.globalActionToLotRlsFragment(lotRlsCd)

    fun navigationToHome(isLogin: Boolean = false, loginId: String? = null): NavDirections =
        NavigationDirections.navigationToHome(isLogin, loginId)

    fun navigationToNewInformation(tabNumber: Constants.FavoritePagerTab = Constants.FavoritePagerTab.FIRST):
        NavDirections = NavigationDirections.navigationToNewInformation(tabNumber)

    fun navigationToFavoriteArtist(tabNumber: Constants.FavoritePagerTab = Constants.FavoritePagerTab.FIRST):
        NavDirections = NavigationDirections.navigationToFavoriteArtist(tabNumber)

    fun navigationToTodoList(): NavDirections = NavigationDirections.navigationToTodoList()

    fun navigationToHistoryPager(historyTabPosition: Int = 0): NavDirections =
        NavigationDirections.navigationToHistoryPager(historyTabPosition)

    fun navigationToMenu(): NavDirections = NavigationDirections.navigationToMenu()
  }
}
