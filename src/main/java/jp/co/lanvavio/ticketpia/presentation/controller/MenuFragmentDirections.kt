/*
 * Builds the NavDirections used to leave the menu screen. One action, to the web view screen, is
 * defined here as a private data class; its fields become Bundle entries whenever the navigation
 * library reads its arguments. Callers cannot construct it directly and get it only through the
 * companion factory, which repeats the same defaults. The remaining factory functions forward
 * unchanged to NavigationDirections, so menu code can take every destination from this one class.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants

class MenuFragmentDirections private constructor() {
  /**
   * Being a data class gives two directions built from equal arguments value equality. Each field
   * is written under a Bundle key spelled exactly like the field name.
   */
  private data class ActionMenuFragmentToWebViewFragment(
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
     * The navigation controller looks up this action ID in the graph to find the web view
     * destination.
     */
    public override val actionId: Int = R.id.action_menuFragment_to_webViewFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changes made to a returned Bundle do not carry
        // over to later reads.
        val result = Bundle()
        // The type is checked at runtime: Parcelable is tried first, then Serializable. If the
        // type is neither, no webViewType key is written at all.
        if (Parcelable::class.java.isAssignableFrom(Constants.WebViewType::class.java)) {
          result.putParcelable("webViewType", this.webViewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Constants.WebViewType::class.java)) {
          result.putSerializable("webViewType", this.webViewType as Serializable)
        }
        result.putString("url", this.url)
        // A null params value is still stored under its key, holding null.
        result.putString("params", this.params)
        // The same Parcelable-then-Serializable choice applies to the HTTP method.
        if (Parcelable::class.java.isAssignableFrom(Constants.HttpMethod::class.java)) {
          result.putParcelable("method", this.method as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Constants.HttpMethod::class.java)) {
          result.putSerializable("method", this.method as Serializable)
        }
        result.putBoolean("isBlankOpen", this.isBlankOpen)
        result.putBoolean("isNormalContents", this.isNormalContents)
        result.putBoolean("isGoBack", this.isGoBack)
        result.putBoolean("isHistory", this.isHistory)
        // The same rule decides how viewName is stored.
        if (Parcelable::class.java.isAssignableFrom(Constants.ViewName::class.java)) {
          result.putParcelable("viewName", this.viewName as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Constants.ViewName::class.java)) {
          result.putSerializable("viewName", this.viewName as Serializable)
        }
        result.putBoolean("isFCFS", this.isFCFS)
        return result
      }
  }

  public companion object {
    /**
     * For example, calling this with only a url gives SLIDE, params null, GET, isGoBack true,
     * viewName NONE, and the other flags false.
     */
    public fun actionMenuFragmentToWebViewFragment(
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
    ): NavDirections = ActionMenuFragmentToWebViewFragment(url, webViewType, params,
        method, isBlankOpen, isNormalContents, isGoBack, isHistory, viewName, isFCFS)

    /**
     * This and the following wrappers pass their arguments straight through, including defaults
     * such as historyTabPosition 0 and tabNumber FIRST.
     */
    public fun globalActionToRlsFragment(eventCd: String, rlsCd: String): NavDirections =
        NavigationDirections.globalActionToRlsFragment(eventCd, rlsCd)

    public fun globalActionToLotRlsFragment(lotRlsCd: String): NavDirections =
        NavigationDirections.globalActionToLotRlsFragment(lotRlsCd)

    public fun navigationToHome(isLogin: Boolean = false, loginId: String? = null): NavDirections
        = NavigationDirections.navigationToHome(isLogin, loginId)

    public fun
        navigationToNewInformation(tabNumber: Constants.FavoritePagerTab =
        Constants.FavoritePagerTab.FIRST): NavDirections =
        NavigationDirections.navigationToNewInformation(tabNumber)

    public fun
        navigationToFavoriteArtist(tabNumber: Constants.FavoritePagerTab =
        Constants.FavoritePagerTab.FIRST): NavDirections =
        NavigationDirections.navigationToFavoriteArtist(tabNumber)

    public fun navigationToTodoList(): NavDirections = NavigationDirections.navigationToTodoList()

    public fun navigationToHistoryPager(historyTabPosition: Int = 0): NavDirections =
        NavigationDirections.navigationToHistoryPager(historyTabPosition)

    public fun navigationToMenu(): NavDirections = NavigationDirections.navigationToMenu()
  }
}
