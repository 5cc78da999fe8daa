/*
 * Builds the NavDirections values the to-do list screen gives a NavController to open a web view
 * in three variants, the search screen, the history pager and several app-wide destinations.
 * Callers can only go through the companion object's factory functions, because every direction
 * class here is private and the outer class cannot be constructed. Each factory returns an
 * immutable value with a fixed action ID and an arguments Bundle that is built when read. Routes
 * named global or navigation hand off to NavigationDirections, and no state is kept between calls.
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
 * The private constructor leaves the class usable only as a namespace for its companion object.
 */
class TodoListFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal field values are equal and hash alike. The fields
   * are only turned into a Bundle when arguments is read.
   */
  private data class ActionTodoListFragmentToWebViewFragment(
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
     * The NavController looks up this ID to choose the action, and so the destination and any
     * transition set on it.
     */
    override val actionId: Int = R.id.action_todoListFragment_to_webViewFragment

    /**
     * Each read builds a new Bundle, so changing the returned Bundle never changes this object.
     * The key strings are the names a reader must use to get each value back.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked first, so a type implementing both is stored as Parcelable. If the
      // type implements neither interface, nothing is written under "webViewType".
      if (Parcelable::class.java.isAssignableFrom(WebViewType::class.java)) {
        result.putParcelable("webViewType", this.webViewType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WebViewType::class.java)) {
        result.putSerializable("webViewType", this.webViewType as Serializable)
      }
      result.putString("url", this.url)
      // params may be null, and putString then stores the key with a null value rather than
      // leaving the key out.
      result.putString("params", this.params)
      if (Parcelable::class.java.isAssignableFrom(HttpMethod::class.java)) {
        result.putParcelable("method", this.method as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(HttpMethod::class.java)) {
        result.putSerializable("method", this.method as Serializable)
      }
      // The four flags are stored as primitive booleans with the defaults from the constructor, so
      // isGoBack is true unless the caller passes false.
      result.putBoolean("isBlankOpen", this.isBlankOpen)
      result.putBoolean("isNormalContents", this.isNormalContents)
      result.putBoolean("isGoBack", this.isGoBack)
      result.putBoolean("isHistory", this.isHistory)
      // The same Parcelable-then-Serializable choice applies to viewName, so it too is left out if
      // ViewName implements neither interface.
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
   * The fields, defaults and Bundle keys match the plain web view action, and only actionId
   * differs. For example, a call with just "u" yields webViewType SLIDE, method GET, isGoBack true
   * and every other flag false in both.
   */
  private data class ActionTodoListFragmentToWebViewFragmentSlide(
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
    override val actionId: Int = R.id.action_todoListFragment_to_webViewFragment_slide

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

  /**
   * Only the webViewType default, POPUP, and the action ID differ from the two web view classes
   * above, so a caller that omits webViewType gets "webViewType" set to POPUP in the Bundle.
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
    override val actionId: Int = R.id.action_topFragment_to_webViewFragment_popup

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

  /**
   * historyTabPosition is written unchanged, with no range check here. A negative or too-large tab
   * index reaches the receiver as given.
   */
  private data class ActionTodoListFragmentToHistoryPagerFragment(
    val historyTabPosition: Int = 0
  ) : NavDirections {
    /**
     * The Bundle has the single key "historyTabPosition". For example, position 2 yields
     * {"historyTabPosition": 2}, and the default yields 0.
     */
    override val actionId: Int = R.id.action_todoListFragment_to_historyPagerFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("historyTabPosition", this.historyTabPosition)
      return result
    }
  }

  companion object {
    /**
     * ActionOnlyNavDirections carries only the action ID, so the search screen gets an empty
     * arguments Bundle.
     */
    fun actionTodoListFragmentToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_todoListFragment_to_searchFragment)

    /**
     * Arguments pass by position in constructor order. Several neighbors share a type, such as the
     * four Booleans, so reordering the parameters here but not in the data class would swap values
     * with no compile error.
     */
    fun actionTodoListFragmentToWebViewFragment(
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
    ): NavDirections = ActionTodoListFragmentToWebViewFragment(url, webViewType, params, method,
        isBlankOpen, isNormalContents, isGoBack, isHistory, viewName, isFCFS)

    /**
     * The caller may override webViewType, for example with POPUP. The action ID stays the slide
     * one, so the Bundle value and the transition can disagree.
     */
    fun actionTodoListFragmentToWebViewFragmentSlide(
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
    ): NavDirections = ActionTodoListFragmentToWebViewFragmentSlide(url, webViewType, params,
        method, isBlankOpen, isNormalContents, isGoBack, isHistory, viewName, isFCFS)

    /**
     * This factory gives the popup action from this screen's directions, with webViewType
     * defaulting to POPUP and everything else matching the other web view factories.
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
     * The default of 0 here matches the data class default, so calling this with no argument and
     * calling it with 0 give equal directions.
     */
    fun actionTodoListFragmentToHistoryPagerFragment(historyTabPosition: Int = 0):
        NavDirections = ActionTodoListFragmentToHistoryPagerFragment(historyTabPosition)

    /**
     * The two codes pass through to NavigationDirections unchecked, so empty strings are forwarded
     * as is.
     */
    fun globalActionToRlsFragment(eventCd: String, rlsCd: String): NavDirections =
        NavigationDirections.globalActionToRlsFragment(eventCd, rlsCd)

    fun globalActionToLotRlsFragment(lotRlsCd: String): NavDirections =
        NavigationDirections.globalActionToLotRlsFragment(lotRlsCd)

    /**
     * isLogin defaults to false and loginId to null, so the plain call gives the logged-out form
     * of the home route.
     */
    fun navigationToHome(isLogin: Boolean = false, loginId: String? = null): NavDirections =
        NavigationDirections.navigationToHome(isLogin, loginId)

    /**
     * The new information and favorite artist routes both take a FavoritePagerTab defaulting to
     * FIRST and forward it unchanged.
     */
    fun navigationToNewInformation(tabNumber: FavoritePagerTab = FavoritePagerTab.FIRST):
        NavDirections = NavigationDirections.navigationToNewInformation(tabNumber)

    fun navigationToFavoriteArtist(tabNumber: FavoritePagerTab = FavoritePagerTab.FIRST):
        NavDirections = NavigationDirections.navigationToFavoriteArtist(tabNumber)

    fun navigationToTodoList(): NavDirections = NavigationDirections.navigationToTodoList()

    /**
     * Unlike the history pager action above, this builds its directions in NavigationDirections,
     * with the same default tab position of 0.
     */
    fun navigationToHistoryPager(historyTabPosition: Int = 0): NavDirections =
        NavigationDirections.navigationToHistoryPager(historyTabPosition)

    fun navigationToMenu(): NavDirections = NavigationDirections.navigationToMenu()
  }
}
