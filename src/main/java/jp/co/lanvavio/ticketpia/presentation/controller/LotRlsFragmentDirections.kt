/*
 * Builds the navigation requests that leave the lot release screen, each pairing an action id with
 * a Bundle of arguments for a Navigation NavDirections. Two private data classes describe the
 * slide and popup moves to the web view. They share the same ten arguments and the same way of
 * packing them. The companion's factory functions are the only way to create them and return them
 * typed only as NavDirections. The remaining factories forward to NavigationDirections, so that
 * global destinations can be reached through this same class.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants.FavoritePagerTab
import jp.co.lanvavio.ticketpia.data.constant.Constants.HttpMethod
import jp.co.lanvavio.ticketpia.data.constant.Constants.ViewName
import jp.co.lanvavio.ticketpia.data.constant.Constants.WebViewType

/**
 * The constructor is private and the class holds nothing else, so it is never instantiated and
 * acts only as a namespace for its companion functions.
 */
class LotRlsFragmentDirections private constructor() {
  /**
   * Being a data class, two requests with equal arguments compare equal. Here webViewType defaults
   * to SLIDE.
   */
  private data class ActionLotRlsFragmentToWebViewFragmentSlide(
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
     * The action id is fixed for this class no matter what webViewType holds, so the id and the
     * bundled type can differ if a caller overrides the default.
     */
    override val actionId: Int = R.id.action_lotRlsFragment_to_webViewFragment_slide

    /**
     * The suppression is needed because the casts below are written against types the compiler
     * cannot see implementing these interfaces; the runtime check in front of each cast is what
     * keeps it from failing.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type implementing both is stored as
      // Parcelable. If WebViewType implements neither, no "webViewType" key is written at all.
      if (Parcelable::class.java.isAssignableFrom(WebViewType::class.java)) {
        result.putParcelable("webViewType", this.webViewType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WebViewType::class.java)) {
        result.putSerializable("webViewType", this.webViewType as Serializable)
      }
      result.putString("url", this.url)
      // params may be null; the key is still written, holding null, so the receiver sees the key
      // present.
      result.putString("params", this.params)
      if (Parcelable::class.java.isAssignableFrom(HttpMethod::class.java)) {
        result.putParcelable("method", this.method as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(HttpMethod::class.java)) {
        result.putSerializable("method", this.method as Serializable)
      }
      // Every boolean is written even when it equals its default, so the bundle always carries all
      // four flags and isFCFS.
      result.putBoolean("isBlankOpen", this.isBlankOpen)
      result.putBoolean("isNormalContents", this.isNormalContents)
      result.putBoolean("isGoBack", this.isGoBack)
      result.putBoolean("isHistory", this.isHistory)
      // ViewName follows the same Parcelable-then-Serializable choice, defaulting to NONE when the
      // caller gives none.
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
   * Same arguments and packing as the slide request; only the default webViewType (POPUP) and the
   * action id differ.
   */
  private data class ActionLotRlsFragmentToWebViewFragmentPopup(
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
     * As with the slide request, this id stays fixed even if webViewType is overridden.
     */
    override val actionId: Int = R.id.action_lotRlsFragment_to_webViewFragment_popup

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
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

  companion object {
    /**
     * Passes every argument through in order to the private class, so the parameter order here
     * must match its constructor exactly.
     */
    fun actionLotRlsFragmentToWebViewFragmentSlide(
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
    ): NavDirections =
        ActionLotRlsFragmentToWebViewFragmentSlide(url, webViewType, params, method, isBlankOpen,
        isNormalContents, isGoBack, isHistory, viewName, isFCFS)

    /**
     * Only url is required. For example, a call with just a url yields POPUP, GET, isGoBack true
     * and every other flag false.
     */
    fun actionLotRlsFragmentToWebViewFragmentPopup(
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
    ): NavDirections =
        ActionLotRlsFragmentToWebViewFragmentPopup(url, webViewType, params, method, isBlankOpen,
        isNormalContents, isGoBack, isHistory, viewName, isFCFS)

    /**
     * Global actions are forwarded unchanged, so their ids and argument keys come from
     * NavigationDirections, not from this class.
     */
    fun globalActionToRlsFragment(eventCd: String, rlsCd: String): NavDirections =
        NavigationDirections.globalActionToRlsFragment(eventCd, rlsCd)

    fun globalActionToLotRlsFragment(lotRlsCd: String): NavDirections =
        NavigationDirections.globalActionToLotRlsFragment(lotRlsCd)

    /**
     * loginId may stay null; isLogin defaults to false.
     */
    fun navigationToHome(isLogin: Boolean = false, loginId: String? = null): NavDirections =
        NavigationDirections.navigationToHome(isLogin, loginId)

    fun navigationToNewInformation(tabNumber: FavoritePagerTab = FavoritePagerTab.FIRST): NavDirections =
        NavigationDirections.navigationToNewInformation(tabNumber)

    fun navigationToFavoriteArtist(tabNumber: FavoritePagerTab = FavoritePagerTab.FIRST): NavDirections =
        NavigationDirections.navigationToFavoriteArtist(tabNumber)

    fun navigationToTodoList(): NavDirections = NavigationDirections.navigationToTodoList()

    /**
     * Tab position 0 is used when no position is given.
     */
    fun navigationToHistoryPager(historyTabPosition: Int = 0): NavDirections =
        NavigationDirections.navigationToHistoryPager(historyTabPosition)

    fun navigationToMenu(): NavDirections = NavigationDirections.navigationToMenu()
  }
}
