/*
 * Builds the NavDirections objects that this screen passes to a NavController to move to other
 * destinations. Two private data classes carry web view arguments and pack them into a Bundle
 * under fixed keys. Because this class and those two have private constructors, the companion
 * object's factories are the only way to get directions. The other factories either wrap an
 * argument-free action id or forward to the shared NavigationDirections global actions.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants

class NewInformationFragmentDirections private constructor() {
  /**
   * Directions for the slide web view action; as a data class, two instances with the same four
   * values compare equal.
   */
  private data class ActionNewInformationFragmentToWebViewFragmentSlide(
    val webViewType: Constants.WebViewType = Constants.WebViewType.SLIDE,
    val url: String,
    val params: String? = null,
    val method: Constants.HttpMethod = Constants.HttpMethod.GET
  ) : NavDirections {
    override val actionId: Int = R.id.action_newInformationFragment_to_webViewFragment_slide

    /**
     * A fresh Bundle is built on every read, so changing it does not affect the directions object.
     * The keys must match the destination's argument names, or the values are not found there.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // Checks whether the WebViewType class implements Parcelable, falling back to Serializable;
      // if it implements neither, no "webViewType" entry is written at all.
      if (Parcelable::class.java.isAssignableFrom(Constants.WebViewType::class.java)) {
        result.putParcelable("webViewType", this.webViewType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Constants.WebViewType::class.java)) {
        result.putSerializable("webViewType", this.webViewType as Serializable)
      }
      result.putString("url", this.url)
      // A null params is stored as a null entry under "params", not left out.
      result.putString("params", this.params)
      if (Parcelable::class.java.isAssignableFrom(Constants.HttpMethod::class.java)) {
        result.putParcelable("method", this.method as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Constants.HttpMethod::class.java)) {
        result.putSerializable("method", this.method as Serializable)
      }
      return result
    }
  }

  /**
   * Same argument packing as the slide action; only the action id and the default webViewType
   * differ.
   */
  private data class ActionTopFragmentToWebViewFragmentPopup(
    val webViewType: Constants.WebViewType = Constants.WebViewType.POPUP,
    val url: String,
    val params: String? = null,
    val method: Constants.HttpMethod = Constants.HttpMethod.GET
  ) : NavDirections {
    override val actionId: Int = R.id.action_topFragment_to_webViewFragment_popup

    override val arguments: Bundle get() {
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
      return result
    }
  }

  companion object {
    /**
     * Only url has no default, so a call with just url yields SLIDE, null params and GET.
     */
    fun actionNewInformationFragmentToWebViewFragmentSlide(
      webViewType: Constants.WebViewType = Constants.WebViewType.SLIDE,
      url: String,
      params: String? = null,
      method: Constants.HttpMethod = Constants.HttpMethod.GET
    ): NavDirections =
        ActionNewInformationFragmentToWebViewFragmentSlide(webViewType, url, params, method)

    /**
     * The searchFragment action carries no arguments, so its Bundle is empty.
     */
    fun actionNewInformationFragmentToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newInformationFragment_to_searchFragment)

    /**
     * Forwards unchanged to the global action, so its directions behave the same from every
     * screen.
     */
    fun globalActionToRlsFragment(eventCd: String, rlsCd: String): NavDirections =
        NavigationDirections.globalActionToRlsFragment(eventCd, rlsCd)

    fun globalActionToLotRlsFragment(lotRlsCd: String): NavDirections =
        NavigationDirections.globalActionToLotRlsFragment(lotRlsCd)

    /**
     * With no arguments this passes isLogin = false and loginId = null.
     */
    fun navigationToHome(isLogin: Boolean = false, loginId: String? = null): NavDirections =
        NavigationDirections.navigationToHome(isLogin, loginId)

    fun actionTopFragmentToWebViewFragmentPopup(
      webViewType: Constants.WebViewType = Constants.WebViewType.POPUP,
      url: String,
      params: String? = null,
      method: Constants.HttpMethod = Constants.HttpMethod.GET
    ): NavDirections =
        ActionTopFragmentToWebViewFragmentPopup(webViewType, url, params, method)

    fun navigationToNewInformation(): NavDirections =
        NavigationDirections.navigationToNewInformation()

    fun navigationToTodoList(): NavDirections = NavigationDirections.navigationToTodoList()

    fun navigationToMenu(): NavDirections = NavigationDirections.navigationToMenu()
  }
}
