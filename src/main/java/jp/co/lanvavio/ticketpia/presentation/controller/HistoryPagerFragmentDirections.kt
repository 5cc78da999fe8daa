/*
 * Builds the navigation actions that the history pager screen can fire. One factory packs ten web
 * view arguments into a private NavDirections data class. That class writes them into a Bundle
 * under fixed keys only when navigation reads its arguments. Every other factory just forwards to
 * NavigationDirections, so the history pager reaches the same global destinations, with the same
 * arguments, as other screens. Nothing is shared between calls, and each call returns a new value.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants

class HistoryPagerFragmentDirections private constructor() {
  /**
   * Because this is a data class, two instances built with equal arguments compare equal and share
   * a hash code.
   */
  private data class ActionHistoryPagerFragmentToWebViewFragment(
    public val url: String,
    public val webViewType: Constants.WebViewType = Constants.WebViewType.SLIDE,
    public val params: String? = null,
    public val method: Constants.HttpMethod = Constants.HttpMethod.GET,
    public val isBlankOpen: Boolean = false,
    public val isNormalContents: Boolean = false,
    public val isGoBack: Boolean = true,
    public val isHistory: Boolean = false,
    public val viewName: Constants.ViewName = Constants.ViewName.NONE,
    public val isFCFS: Boolean = false
  ) : NavDirections {
    /**
     * The NavController looks up this id in the navigation graph to find the target web view
     * destination.
     */
    public override val actionId: Int = R.id.action_historyPagerFragment_to_webViewFragment

    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read of this property, so later reads never see earlier
        // edits to a returned Bundle.
        val result = Bundle()
        // Each enum argument is stored as Parcelable if its type implements that, otherwise as
        // Serializable; if it implements neither, the key is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(Constants.WebViewType::class.java)) {
          result.putParcelable("webViewType", this.webViewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Constants.WebViewType::class.java)) {
          result.putSerializable("webViewType", this.webViewType as Serializable)
        }
        result.putString("url", this.url)
        // A null params is still written, so the key is present with a null value rather than
        // absent.
        result.putString("params", this.params)
        if (Parcelable::class.java.isAssignableFrom(Constants.HttpMethod::class.java)) {
          result.putParcelable("method", this.method as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Constants.HttpMethod::class.java)) {
          result.putSerializable("method", this.method as Serializable)
        }
        result.putBoolean("isBlankOpen", this.isBlankOpen)
        result.putBoolean("isNormalContents", this.isNormalContents)
        result.putBoolean("isGoBack", this.isGoBack)
        result.putBoolean("isHistory", this.isHistory)
        if (Parcelable::class.java.isAssignableFrom(Constants.ViewName::class.java)) {
          result.putParcelable("viewName", this.viewName as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Constants.ViewName::class.java)) {
          result.putSerializable("viewName", this.viewName as Serializable)
        }
        // Keys must match the argument names the destination reads, since lookup is by exact
        // string.
        result.putBoolean("isFCFS", this.isFCFS)
        return result
      }
  }

  public companion object {
    /**
     * Only url is required; a call such as actionHistoryPagerFragmentToWebViewFragment(url) yields
     * SLIDE, GET, isGoBack true, viewName NONE, and every other flag false.
     */
    public fun actionHistoryPagerFragmentToWebViewFragment(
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
    ): NavDirections = ActionHistoryPagerFragmentToWebViewFragment(
      url = url,
      webViewType = webViewType,
      params = params,
      method = method,
      isBlankOpen = isBlankOpen,
      isNormalContents = isNormalContents,
      isGoBack = isGoBack,
      isHistory = isHistory,
      viewName = viewName,
      isFCFS = isFCFS
    )

    /**
     * Forwarding keeps this screen's global actions identical to the ones NavigationDirections
     * defines, including their ids and argument handling.
     */
    public fun globalActionToRlsFragment(eventCd: String, rlsCd: String): NavDirections =
        NavigationDirections.globalActionToRlsFragment(eventCd, rlsCd)

    public fun globalActionToLotRlsFragment(lotRlsCd: String): NavDirections =
        NavigationDirections.globalActionToLotRlsFragment(lotRlsCd)

    public fun navigationToHome(isLogin: Boolean = false, loginId: String? = null):
        NavDirections = NavigationDirections.navigationToHome(isLogin, loginId)

    public fun navigationToNewInformation(tabNumber: Constants.FavoritePagerTab =
        Constants.FavoritePagerTab.FIRST): NavDirections =
        NavigationDirections.navigationToNewInformation(tabNumber)

    public fun navigationToFavoriteArtist(tabNumber: Constants.FavoritePagerTab =
        Constants.FavoritePagerTab.FIRST): NavDirections =
        NavigationDirections.navigationToFavoriteArtist(tabNumber)

    public fun navigationToTodoList(): NavDirections =
        NavigationDirections.navigationToTodoList()

    /**
     * A historyTabPosition of 0 is passed on unchanged when the caller gives no tab.
     */
    public fun navigationToHistoryPager(historyTabPosition: Int = 0): NavDirections =
        NavigationDirections.navigationToHistoryPager(historyTabPosition)

    public fun navigationToMenu(): NavDirections = NavigationDirections.navigationToMenu()
  }
}
