/*
 * Builds the navigation actions that leave the RLS screen. Two private data classes hold the
 * arguments for a web view destination, one tied to a slide action id and one to a popup action
 * id. Each turns its fields into a fresh Bundle whenever `arguments` is read. Callers reach both
 * classes only through the companion factories, which return them as plain NavDirections. The
 * remaining factories pass straight through to NavigationDirections, so global actions can be
 * started from this same class.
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
 * The constructor is private and no instances are made, so the companion object is the only entry
 * point.
 */
class RlsFragmentDirections private constructor() {
  /**
   * Arguments for the slide action. By default it uses the SLIDE type, GET, no params, and
   * isGoBack set to true. Because it is a data class, two instances with equal fields compare
   * equal.
   */
  private data class ActionRlsFragmentToWebViewFragmentSlide(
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
     * This id picks the transition in the navigation graph. The webViewType field does not affect
     * it.
     */
    override val actionId: Int = R.id.action_RlsFragment_to_webViewFragment_slide

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The enum is stored as a Parcelable if its class implements Parcelable, otherwise as a
        // Serializable. Kotlin enums are always Serializable through java.lang.Enum, so one of the
        // two branches always runs and the key is always written.
        if (Parcelable::class.java.isAssignableFrom(Constants.WebViewType::class.java)) {
          result.putParcelable("webViewType", this.webViewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Constants.WebViewType::class.java)) {
          result.putSerializable("webViewType", this.webViewType as Serializable)
        }
        result.putString("url", this.url)
        // If params is null, the key is still written, with a null value.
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
        // The keys must match the argument names the destination reads. Renaming one here without
        // renaming it there would make the destination fall back to its own default for that
        // argument.
        result.putBoolean("isFCFS", this.isFCFS)
        return result
      }
  }

  /**
   * Same fields and Bundle layout as the slide class. Only the default webViewType (POPUP) and the
   * action id are different.
   */
  private data class ActionRlsFragmentToWebViewFragmentPopup(
    val url: String,
    val webViewType: Constants.WebViewType = Constants.WebViewType.POPUP,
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
     * This id sends the navigation through the popup transition, whatever webViewType is passed.
     */
    override val actionId: Int = R.id.action_rlsFragment_to_webViewFragment_popup

    override val arguments: Bundle
      get() {
        // Writes the same keys in the same order as the slide class, so one receiver can read
        // either action.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Constants.WebViewType::class.java)) {
          result.putParcelable("webViewType", this.webViewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Constants.WebViewType::class.java)) {
          result.putSerializable("webViewType", this.webViewType as Serializable)
        }
        result.putString("url", this.url)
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
        result.putBoolean("isFCFS", this.isFCFS)
        return result
      }
  }

  companion object {
    /**
     * Hides the private class behind NavDirections. Only url is required. Example: passing just a
     * url gives type SLIDE, method GET and isGoBack true. A caller can still pass POPUP as
     * webViewType, and the slide action id is kept.
     */
    fun actionRlsFragmentToWebViewFragmentSlide(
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
    ): NavDirections = ActionRlsFragmentToWebViewFragmentSlide(url, webViewType, params, method,
        isBlankOpen, isNormalContents, isGoBack, isHistory, viewName, isFCFS)

    /**
     * Same as the slide factory, except the default type is POPUP and the popup action id is used.
     */
    fun actionRlsFragmentToWebViewFragmentPopup(
      url: String,
      webViewType: Constants.WebViewType = Constants.WebViewType.POPUP,
      params: String? = null,
      method: Constants.HttpMethod = Constants.HttpMethod.GET,
      isBlankOpen: Boolean = false,
      isNormalContents: Boolean = false,
      isGoBack: Boolean = true,
      isHistory: Boolean = false,
      viewName: Constants.ViewName = Constants.ViewName.NONE,
      isFCFS: Boolean = false
    ): NavDirections = ActionRlsFragmentToWebViewFragmentPopup(url, webViewType, params, method,
        isBlankOpen, isNormalContents, isGoBack, isHistory, viewName, isFCFS)

    /**
     * Passes both codes on unchanged. Whatever checks apply are done by NavigationDirections.
     */
    fun globalActionToRlsFragment(eventCd: String, rlsCd: String): NavDirections =
        NavigationDirections.globalActionToRlsFragment(eventCd, rlsCd)

    fun globalActionToLotRlsFragment(lotRlsCd: String): NavDirections =
        NavigationDirections.globalActionToLotRlsFragment(lotRlsCd)

    /**
     * By default this passes isLogin false and a null loginId.
     */
    fun navigationToHome(isLogin: Boolean = false, loginId: String? = null): NavDirections =
        NavigationDirections.navigationToHome(isLogin, loginId)

    /**
     * The tab defaults to FIRST.
     */
    fun navigationToNewInformation(tabNumber: Constants.FavoritePagerTab =
        Constants.FavoritePagerTab.FIRST): NavDirections =
        NavigationDirections.navigationToNewInformation(tabNumber)

    fun navigationToFavoriteArtist(tabNumber: Constants.FavoritePagerTab =
        Constants.FavoritePagerTab.FIRST): NavDirections =
        NavigationDirections.navigationToFavoriteArtist(tabNumber)

    fun navigationToTodoList(): NavDirections = NavigationDirections.navigationToTodoList()

    /**
     * The default position is 0. The value is passed on without any range check.
     */
    fun navigationToHistoryPager(historyTabPosition: Int = 0): NavDirections =
        NavigationDirections.navigationToHistoryPager(historyTabPosition)

    /**
     * Takes no arguments and forwards to NavigationDirections, like navigationToTodoList.
     */
    fun navigationToMenu(): NavDirections = NavigationDirections.navigationToMenu()
  }
}
