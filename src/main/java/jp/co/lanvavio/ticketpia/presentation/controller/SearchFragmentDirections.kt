/*
 * Builds the navigation actions that leave the search screen. A private NavDirections stores the
 * arguments for the web view destination and turns them into a Bundle when its arguments are read.
 * The companion object has one factory per action, and each returns a NavDirections that the
 * caller hands to the navigation controller. The global-destination factories only forward to
 * NavigationDirections, so their arguments are packed there, and no state is kept between calls.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants

/**
 * The private constructor means the class is only a holder for the companion factories.
 */
class SearchFragmentDirections private constructor() {
  /**
   * As a data class, two actions built with equal arguments compare equal.
   */
  private data class ActionSearchFragmentToWebViewFragment(
      val url: String,
      val webViewType: Constants.WebViewType = Constants.WebViewType.SLIDE,
      val params: String? = null,
      val method: Constants.HttpMethod = Constants.HttpMethod.GET,
      val isBlankOpen: Boolean = false,
      val isNormalContents: Boolean = false,
      val isGoBack: Boolean = true,
      val isHistory: Boolean = false,
      val viewName: Constants.ViewName = Constants.ViewName.NONE,
      val isFCFS: Boolean = false
  ) : NavDirections {
    /**
     * This resource id picks the search-to-web-view action in the navigation graph.
     */
    override val actionId: Int = R.id.action_searchFragment_to_webViewFragment

    /**
     * A fresh Bundle is built on each read, so editing a returned Bundle does not change the
     * action.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type is checked at runtime; if it is neither Parcelable nor Serializable, no
        // webViewType key is written at all.
        if (Parcelable::class.java.isAssignableFrom(Constants.WebViewType::class.java)) {
          result.putParcelable("webViewType", this.webViewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Constants.WebViewType::class.java)) {
          result.putSerializable("webViewType", this.webViewType as Serializable)
        }
        result.putString("url", this.url)
        // A null params is stored under the key rather than being left out, so the key is always
        // present.
        result.putString("params", this.params)
        // The HTTP method uses the same runtime choice of Parcelable, then Serializable, then no
        // entry.
        if (Parcelable::class.java.isAssignableFrom(Constants.HttpMethod::class.java)) {
          result.putParcelable("method", this.method as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Constants.HttpMethod::class.java)) {
          result.putSerializable("method", this.method as Serializable)
        }
        // Booleans are written even when they hold their defaults.
        result.putBoolean("isBlankOpen", this.isBlankOpen)
        result.putBoolean("isNormalContents", this.isNormalContents)
        result.putBoolean("isGoBack", this.isGoBack)
        result.putBoolean("isHistory", this.isHistory)
        // viewName uses the same runtime choice between Parcelable, Serializable or no entry.
        if (Parcelable::class.java.isAssignableFrom(Constants.ViewName::class.java)) {
          result.putParcelable("viewName", this.viewName as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Constants.ViewName::class.java)) {
          result.putSerializable("viewName", this.viewName as Serializable)
        }
        result.putBoolean("isFCFS", this.isFCFS)
        return result
      }
  }

  companion object {
    /**
     * Global actions are built in NavigationDirections and only forwarded from here.
     */
    public fun globalActionToRlsFragment(eventCd: String, rlsCd: String): NavDirections =
        NavigationDirections.globalActionToRlsFragment(eventCd, rlsCd)

    public fun globalActionToLotRlsFragment(lotRlsCd: String): NavDirections =
        NavigationDirections.globalActionToLotRlsFragment(lotRlsCd)

    /**
     * Only url is required. For example, a call with just "u" produces webViewType SLIDE, method
     * GET, params null, viewName NONE, isGoBack true and every other flag false.
     */
    public fun actionSearchFragmentToWebViewFragment(
      url: String,
      webViewType: Constants.WebViewType = Constants.WebViewType.SLIDE,
      params: String? = null,
      method: Constants.HttpMethod = Constants.HttpMethod.GET,
      isBlankOpen: Boolean = false,
      isNormalContents: Boolean = false,
      isGoBack: Boolean = true,
      isHistory: Boolean = false,
      viewName: Constants.ViewName = Constants.ViewName.NONE,
      isFCFS: Boolean = false
    ): NavDirections = ActionSearchFragmentToWebViewFragment(
        url,
        webViewType,
        params,
        method,
        isBlankOpen,
        isNormalContents,
        isGoBack,
        isHistory,
        viewName,
        isFCFS
    )

    /**
     * With no arguments, isLogin is false and loginId is null.
     */
    public fun navigationToHome(isLogin: Boolean = false, loginId: String? = null): NavDirections =
        NavigationDirections.navigationToHome(isLogin, loginId)

    /**
     * The tab defaults to FIRST when no tab is given.
     */
    public fun navigationToNewInformation(tabNumber: Constants.FavoritePagerTab =
        Constants.FavoritePagerTab.FIRST): NavDirections =
        NavigationDirections.navigationToNewInformation(tabNumber)

    public fun navigationToFavoriteArtist(tabNumber: Constants.FavoritePagerTab =
        Constants.FavoritePagerTab.FIRST): NavDirections =
        NavigationDirections.navigationToFavoriteArtist(tabNumber)

    public fun navigationToTodoList(): NavDirections = NavigationDirections.navigationToTodoList()

    /**
     * The history tab position defaults to 0.
     */
    public fun navigationToHistoryPager(historyTabPosition: Int = 0): NavDirections =
        NavigationDirections.navigationToHistoryPager(historyTabPosition)

    public fun navigationToMenu(): NavDirections = NavigationDirections.navigationToMenu()
  }
}
