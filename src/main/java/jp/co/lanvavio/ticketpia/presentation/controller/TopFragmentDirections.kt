/*
 * Builds the NavDirections values that a navigation controller uses to leave the top screen. Each
 * companion factory either wraps its arguments in a private data class or returns an argument-free
 * direction. The data class's actionId picks the navigation action resource, and its arguments
 * getter copies each property into a new Bundle under a fixed string key. A destination reading
 * these arguments has to use the same keys. Global actions are not built here but forwarded to
 * NavigationDirections, so both entry points yield the same direction.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants.FavoritePagerTab
import jp.co.lanvavio.ticketpia.data.constant.Constants.HttpMethod
import jp.co.lanvavio.ticketpia.data.constant.Constants.ViewName
import jp.co.lanvavio.ticketpia.data.constant.Constants.WebViewType

/**
 * The private constructor means no instances are made; callers use only the companion factories,
 * which return the private action types as plain NavDirections.
 */
class TopFragmentDirections private constructor() {
  /**
   * Arguments for the slide web-view action. Only url is required; the other properties repeat the
   * defaults of the matching factory, so a direction made directly here and one made through the
   * factory give the same Bundle.
   */
  private data class ActionTopFragmentToWebViewFragmentSlide(
    val url: String,
    val webViewType: WebViewType = WebViewType.SLIDE,
    val params: String? = null,
    val method: HttpMethod = HttpMethod.GET,
    val isBlankOpen: Boolean = false,
    val isNormalContents: Boolean = false,
    val isGoBack: Boolean = true,
    val isHistory: Boolean = false,
    val viewName: ViewName = ViewName.NONE,
    val isFCFS: Boolean = false
  ) : NavDirections {
    /**
     * Each instance of this class reports this one action id, whatever its webViewType holds, so
     * passing POPUP here still uses the slide action.
     */
    override val actionId: Int = R.id.action_topFragment_to_webViewFragment_slide

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changes a caller makes to one
        // returned Bundle do not show up in the next.
        val result = Bundle()
        // The value is stored as Parcelable if its class implements it, otherwise as Serializable;
        // if WebViewType implemented neither, no webViewType entry would be written at all.
        if (Parcelable::class.java.isAssignableFrom(WebViewType::class.java)) {
          // The cast cannot fail here, because the isAssignableFrom check on the line above has
          // just confirmed the interface.
          result.putParcelable("webViewType", this.webViewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WebViewType::class.java)) {
          result.putSerializable("webViewType", this.webViewType as Serializable)
        }
        result.putString("url", this.url)
        // When params is null, the key is still written with a null value, so the Bundle always
        // contains a params entry.
        result.putString("params", this.params)
        // The same Parcelable-then-Serializable choice applies to method, with the same risk of
        // the key being dropped if neither interface fits.
        if (Parcelable::class.java.isAssignableFrom(HttpMethod::class.java)) {
          result.putParcelable("method", this.method as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HttpMethod::class.java)) {
          result.putSerializable("method", this.method as Serializable)
        }
        result.putBoolean("isBlankOpen", this.isBlankOpen)
        result.putBoolean("isNormalContents", this.isNormalContents)
        result.putBoolean("isGoBack", this.isGoBack)
        result.putBoolean("isHistory", this.isHistory)
        // viewName follows the same rule; with the defaults it carries ViewName.NONE.
        if (Parcelable::class.java.isAssignableFrom(ViewName::class.java)) {
          result.putParcelable("viewName", this.viewName as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ViewName::class.java)) {
          result.putSerializable("viewName", this.viewName as Serializable)
        }
        result.putBoolean("isFCFS", this.isFCFS)
        return result
      }
  }

  /**
   * Same fields and Bundle layout as the slide action. Only the default webViewType (POPUP) and
   * the action id differ.
   */
  private data class ActionTopFragmentToWebViewFragmentPopup(
    val url: String,
    val webViewType: WebViewType = WebViewType.POPUP,
    val params: String? = null,
    val method: HttpMethod = HttpMethod.GET,
    val isBlankOpen: Boolean = false,
    val isNormalContents: Boolean = false,
    val isGoBack: Boolean = true,
    val isHistory: Boolean = false,
    val viewName: ViewName = ViewName.NONE,
    val isFCFS: Boolean = false
  ) : NavDirections {
    /**
     * Every popup direction navigates through this action, whatever webViewType it carries.
     */
    override val actionId: Int = R.id.action_topFragment_to_webViewFragment_popup

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(WebViewType::class.java)) {
          result.putParcelable("webViewType", this.webViewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WebViewType::class.java)) {
          result.putSerializable("webViewType", this.webViewType as Serializable)
        }
        result.putString("url", this.url)
        result.putString("params", this.params)
        if (Parcelable::class.java.isAssignableFrom(HttpMethod::class.java)) {
          result.putParcelable("method", this.method as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HttpMethod::class.java)) {
          result.putSerializable("method", this.method as Serializable)
        }
        result.putBoolean("isBlankOpen", this.isBlankOpen)
        result.putBoolean("isNormalContents", this.isNormalContents)
        result.putBoolean("isGoBack", this.isGoBack)
        result.putBoolean("isHistory", this.isHistory)
        if (Parcelable::class.java.isAssignableFrom(ViewName::class.java)) {
          result.putParcelable("viewName", this.viewName as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ViewName::class.java)) {
          result.putSerializable("viewName", this.viewName as Serializable)
        }
        result.putBoolean("isFCFS", this.isFCFS)
        return result
      }
  }

  /**
   * Argument holder for opening the history pager; historyTabPosition defaults to 0.
   */
  private data class ActionTopFragmentToHistoryPagerFragment(
    val historyTabPosition: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_topFragment_to_historyPagerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The position is passed through unchecked, so a negative or out-of-range value reaches
        // the destination unchanged.
        result.putInt("historyTabPosition", this.historyTabPosition)
        return result
      }
  }

  /**
   * Although it is named after the search screen and uses its action id, this class is built from
   * the top screen's factory list. Its fields and defaults match the slide action exactly.
   */
  private data class ActionSearchFragmentToWebViewFragment(
    val url: String,
    val webViewType: WebViewType = WebViewType.SLIDE,
    val params: String? = null,
    val method: HttpMethod = HttpMethod.GET,
    val isBlankOpen: Boolean = false,
    val isNormalContents: Boolean = false,
    val isGoBack: Boolean = true,
    val isHistory: Boolean = false,
    val viewName: ViewName = ViewName.NONE,
    val isFCFS: Boolean = false
  ) : NavDirections {
    /**
     * This id belongs to an action whose name starts at the search fragment. Navigating with it
     * therefore depends on the controller being able to resolve that action from the current
     * destination.
     */
    override val actionId: Int = R.id.action_searchFragment_to_webViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(WebViewType::class.java)) {
          result.putParcelable("webViewType", this.webViewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WebViewType::class.java)) {
          result.putSerializable("webViewType", this.webViewType as Serializable)
        }
        result.putString("url", this.url)
        result.putString("params", this.params)
        if (Parcelable::class.java.isAssignableFrom(HttpMethod::class.java)) {
          result.putParcelable("method", this.method as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HttpMethod::class.java)) {
          result.putSerializable("method", this.method as Serializable)
        }
        result.putBoolean("isBlankOpen", this.isBlankOpen)
        result.putBoolean("isNormalContents", this.isNormalContents)
        result.putBoolean("isGoBack", this.isGoBack)
        result.putBoolean("isHistory", this.isHistory)
        if (Parcelable::class.java.isAssignableFrom(ViewName::class.java)) {
          result.putParcelable("viewName", this.viewName as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ViewName::class.java)) {
          result.putSerializable("viewName", this.viewName as Serializable)
        }
        result.putBoolean("isFCFS", this.isFCFS)
        return result
      }
  }

  /**
   * The factories fill in defaults and hide the concrete types. For example,
   * actionTopFragmentToWebViewFragmentSlide("u") gives url "u", webViewType SLIDE, a null params
   * entry, method GET, isGoBack true, viewName NONE and every other flag false.
   */
  companion object {
    fun actionTopFragmentToWebViewFragmentSlide(
      url: String,
      webViewType: WebViewType = WebViewType.SLIDE,
      params: String? = null,
      method: HttpMethod = HttpMethod.GET,
      isBlankOpen: Boolean = false,
      isNormalContents: Boolean = false,
      isGoBack: Boolean = true,
      isHistory: Boolean = false,
      viewName: ViewName = ViewName.NONE,
      isFCFS: Boolean = false
    ): NavDirections = ActionTopFragmentToWebViewFragmentSlide(url, webViewType, params, method,
        isBlankOpen, isNormalContents, isGoBack, isHistory, viewName, isFCFS)

    /**
     * Matches the slide factory except for the default webViewType POPUP and the popup action id.
     */
    fun actionTopFragmentToWebViewFragmentPopup(
      url: String,
      webViewType: WebViewType = WebViewType.POPUP,
      params: String? = null,
      method: HttpMethod = HttpMethod.GET,
      isBlankOpen: Boolean = false,
      isNormalContents: Boolean = false,
      isGoBack: Boolean = true,
      isHistory: Boolean = false,
      viewName: ViewName = ViewName.NONE,
      isFCFS: Boolean = false
    ): NavDirections = ActionTopFragmentToWebViewFragmentPopup(url, webViewType, params, method,
        isBlankOpen, isNormalContents, isGoBack, isHistory, viewName, isFCFS)

    /**
     * Carries no arguments; ActionOnlyNavDirections supplies only the action id and an empty
     * argument Bundle.
     */
    fun actionTopFragmentToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_topFragment_to_searchFragment)

    /**
     * With no argument the history pager is opened at tab position 0.
     */
    fun actionTopFragmentToHistoryPagerFragment(historyTabPosition: Int = 0): NavDirections =
        ActionTopFragmentToHistoryPagerFragment(historyTabPosition)

    /**
     * Returns the search-to-web-view direction described above, with the same defaults as the
     * slide factory.
     */
    fun actionSearchFragmentToWebViewFragment(
      url: String,
      webViewType: WebViewType = WebViewType.SLIDE,
      params: String? = null,
      method: HttpMethod = HttpMethod.GET,
      isBlankOpen: Boolean = false,
      isNormalContents: Boolean = false,
      isGoBack: Boolean = true,
      isHistory: Boolean = false,
      viewName: ViewName = ViewName.NONE,
      isFCFS: Boolean = false
    ): NavDirections = ActionSearchFragmentToWebViewFragment(url, webViewType, params, method,
        isBlankOpen, isNormalContents, isGoBack, isHistory, viewName, isFCFS)

    /**
     * Forwards to NavigationDirections, so the global action and its argument handling are defined
     * there, not in this class.
     */
    fun globalActionToRlsFragment(eventCd: String, rlsCd: String): NavDirections =
        NavigationDirections.globalActionToRlsFragment(eventCd, rlsCd)

    fun globalActionToLotRlsFragment(lotRlsCd: String): NavDirections =
        NavigationDirections.globalActionToLotRlsFragment(lotRlsCd)

    /**
     * Both arguments are passed on unchanged; loginId may be null and isLogin defaults to false.
     */
    fun navigationToHome(isLogin: Boolean = false, loginId: String? = null): NavDirections =
        NavigationDirections.navigationToHome(isLogin, loginId)

    /**
     * The tab defaults to FavoritePagerTab.FIRST when the caller gives none.
     */
    fun navigationToNewInformation(tabNumber: FavoritePagerTab =
        FavoritePagerTab.FIRST): NavDirections =
        NavigationDirections.navigationToNewInformation(tabNumber)

    /**
     * Takes the same FavoritePagerTab default as navigationToNewInformation.
     */
    fun navigationToFavoriteArtist(tabNumber: FavoritePagerTab =
        FavoritePagerTab.FIRST): NavDirections =
        NavigationDirections.navigationToFavoriteArtist(tabNumber)

    fun navigationToTodoList(): NavDirections = NavigationDirections.navigationToTodoList()

    /**
     * Forwards to the global history-pager navigation, as opposed to
     * actionTopFragmentToHistoryPagerFragment, which uses this screen's own action id. Both
     * default the position to 0.
     */
    fun navigationToHistoryPager(historyTabPosition: Int = 0): NavDirections =
        NavigationDirections.navigationToHistoryPager(historyTabPosition)

    /**
     * Takes no arguments and returns whatever NavigationDirections builds for the menu.
     */
    fun navigationToMenu(): NavDirections = NavigationDirections.navigationToMenu()
  }
}
