/*
 * Builds the navigation actions available from the favorite screen. The action to the web view is
 * built here as a private data class that writes its ten fields into a fresh argument Bundle each
 * time arguments is read. Every other factory passes its parameters unchanged to the matching
 * global action in NavigationDirections, so those routes and argument keys are shared with other
 * screens. Callers reach these only through the companion object, because the class itself cannot
 * be instantiated.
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

class FavoriteFragmentDirections private constructor() {
    companion object {
        /**
         * Every parameter is passed on explicitly, so the defaults declared here are the ones that
         * take effect. For example, a call with only a url yields method GET, webViewType SLIDE,
         * viewName NONE, isGoBack true and every other flag false.
         */
        fun actionNewInformationFragmentToWebViewFragment(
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
            ActionNewInformationFragmentToWebViewFragment(url, webViewType, params, method, isBlankOpen, isNormalContents, isGoBack, isHistory, viewName, isFCFS)

        /**
         * Both codes are forwarded in the same order. Because both are strings, the types would
         * not catch eventCd and rlsCd being swapped.
         */
        fun globalActionToRlsFragment(
            eventCd: String,
            rlsCd: String,
        ): NavDirections = NavigationDirections.globalActionToRlsFragment(eventCd, rlsCd)

        fun globalActionToLotRlsFragment(
            lotRlsCd: String
        ): NavDirections = NavigationDirections.globalActionToLotRlsFragment(lotRlsCd)

        fun navigationToHome(
            isLogin: Boolean = false,
            loginId: String? = null
        ): NavDirections = NavigationDirections.navigationToHome(isLogin, loginId)

        fun navigationToNewInformation(
            tabNumber: FavoritePagerTab = FavoritePagerTab.FIRST
        ): NavDirections = NavigationDirections.navigationToNewInformation(tabNumber)

        fun navigationToFavoriteArtist(
            tabNumber: FavoritePagerTab = FavoritePagerTab.FIRST
        ): NavDirections = NavigationDirections.navigationToFavoriteArtist(tabNumber)

        fun navigationToTodoList()
                : NavDirections = NavigationDirections.navigationToTodoList()

        fun navigationToHistoryPager(
            historyTabPosition: Int = 0
        ): NavDirections = NavigationDirections.navigationToHistoryPager(historyTabPosition)

        fun navigationToMenu(): NavDirections = NavigationDirections.navigationToMenu()
    }

    private data class ActionNewInformationFragmentToWebViewFragment(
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
        override val actionId: Int = R.id.action_newInformationFragment_to_webViewFragment
        /**
         * A new Bundle is built on every access, so changes made to one returned Bundle do not
         * carry into the next.
         */
        override val arguments: Bundle
            /**
             * The annotation silences warnings about the casts below. Each cast runs only after
             * its class check has shown that the type implements the target interface.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a type implementing both is stored
                // as Parcelable. If it implements neither, no webViewType entry is written, and
                // the key is simply absent from the Bundle.
                if (Parcelable::class.java.isAssignableFrom(WebViewType::class.java)) {
                    result.putParcelable("webViewType", this.webViewType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WebViewType::class.java)) {
                    result.putSerializable("webViewType", this.webViewType as Serializable)
                }
                result.putString("url", this.url)
                // A null params is still written, so the key is present with a null value rather
                // than missing.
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
}
