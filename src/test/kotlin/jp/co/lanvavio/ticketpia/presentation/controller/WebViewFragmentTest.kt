/*
 * Checks that the resale link on a release screen opens the web view fragment with a redirect URL
 * made from a site login. The member is logged in by writing the same LoginInformation to the
 * database and to AppSettings. The test then navigates to the release screen for E0001/R0001 and
 * waits for the link to show. After the click it polls the shadow WebView for the loaded URL,
 * checks the URL's parts, and then requests that URL over HTTP to see where StandIn sends it.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.net.Uri
import android.view.View
import android.webkit.WebView
import jp.co.lanvavio.ticketpia.AppLauncher
import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.helper.DatabaseHelper
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import jp.co.lanvavio.ticketpia.stub.StandIn
import jp.co.lanvavio.ticketpia.stub.issueAppToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {
    /**
     * 公演のリセール「もっとみる」で開くページは、サイトログインの認証IDを付けたリダイレクトURL（UTMパラメータ付き）で読み込まれ、
     * スタンドインはそのURLを元のページへ送る。
     */
    @Test
    fun pageOpenedFromAReleaseLoadsTheRedirectUrlWithTheSiteLogin() {
        // Clearing StandIn first makes receivedOn count only this test's requests, which the
        // single site login check below needs.
        StandIn.reset()
        val main = AppLauncher.launch()
        val login = LoginInformation("M0001", issueAppToken("M0001"))
        runBlocking { DatabaseHelper(RuntimeEnvironment.getApplication()).updateLoginInformation(login) }
        AppSettings.get().loginInformation = login
        AppLauncher.navController(main).navigate(NavigationDirections.globalActionToRlsFragment("E0001", "R0001"))
        AppLauncher.waitFor { main.findViewById<View>(R.id.more_resale)?.isShown == true }
        main.findViewById<View>(R.id.more_resale).performClick()

        AppLauncher.waitFor { AppLauncher.navController(main).currentDestination?.id == R.id.webViewFragment }
        var loaded: String? = null
        // Polls until the shadow WebView reports a loaded URL, keeping the last value seen in
        // loaded.
        AppLauncher.waitFor { main.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl }.also { loaded = it } != null }
        val redirect = Uri.parse(loaded)
        // clearQuery leaves only the scheme, host and path, so this compares the endpoint alone.
        assertEquals("${StandIn.url}/smapi/site/redirect", redirect.buildUpon().clearQuery().build().toString())
        assertEquals("1", redirect.getQueryParameter("method"))
        assertNotNull(redirect.getQueryParameter("authId"))
        val page = redirect.getQueryParameter("url")!!
        // getQueryParameter returns the decoded value, so the target page with its UTM parameters
        // is compared as plain text.
        assertEquals("${StandIn.url}/resale/list?eventCd=E0001&utm_source=app&utm_medium=webview&utm_campaign=transition", page)
        assertEquals(1, StandIn.receivedOn("/smapi/site/login").size)

        // WebViewがそのURLを開くと、認証IDが通ってページへ送られる
        (URL(loaded).openConnection() as HttpURLConnection).run {
            // Redirects are not followed, so the 302 status and its Location header can be read
            // directly.
            instanceFollowRedirects = false
            assertEquals(302, responseCode)
            assertEquals(page, getHeaderField("Location"))
        }
    }
}
