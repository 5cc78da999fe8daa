/*
 * Tests LoginActivity by letting its WebView load the login URL and then doing over HTTP what the
 * login page would: fetching the form, reading its authSessionId, posting the credentials to
 * /smapi/auth/start and reading the redirect Location. That callback URL is handed to the
 * WebView's client through shouldOverrideUrlLoading, as a navigation in the page would, after
 * which the activity's result and the stored login are checked. Before each test the config and
 * device information are loaded, any stored login is cleared and a device token is delivered.
 * Tests cover login from the main menu, a wrong password and a two-step phone authentication.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.aldabex.mobile.fortersdk.AldabexSDK
import com.aldabex.mobile.fortersdk.models.AldabexAccountIDType
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.lanvavio.ticketpia.AppLauncher
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.helper.DatabaseHelper
import jp.co.lanvavio.ticketpia.data.helper.NotificationHelper
import jp.co.lanvavio.ticketpia.data.helper.RequestHelper
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.presentation.action.SplashAction
import jp.co.lanvavio.ticketpia.stub.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var application: Application

    @Before
    fun start() {
        StandIn.reset()
        application = RuntimeEnvironment.getApplication()
        // スプラッシュと同じく設定（公開鍵）と端末情報を読み込み、ホストが渡すデバイストークンを受け取る
        runBlocking {
            SplashAction(RequestHelper()).fetchConfigGetApiRequest()
            DatabaseHelper(application).loadDeviceInformation()
            // The stored login is deleted here and the in-memory one below, so storedLoginMid only
            // sees what the running test saves.
            DatabaseHelper(application).deleteLoginInformation()
        }
        Robolectric.buildService(NotificationHelper::class.java).get().onNewToken("device-token")
        AppSettings.get().loginInformation = null
    }

    /** ログイン画面を開き、WebViewがURLを読み込むまで待つ */
    private fun open(input: LoginActivity.ActivityInput = LoginActivity.ActivityInput()): Pair<LoginActivity, WebView> =
        open(LoginActivity.StartActivityResult().createIntent(application, input))

    /**
     * setup() takes the activity through create, start and resume; the URL load can come later,
     * hence the wait for lastLoadedUrl.
     */
    private fun open(intent: Intent): Pair<LoginActivity, WebView> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.login)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        return activity to webView
    }

    /** ログイン画面がするように、フォームを取得してIDとパスワードを送信し、コールバックURLを返す */
    private fun submitLoginPage(url: String, loginId: String, password: String): String {
        val page = URL(url).openConnection() as HttpURLConnection
        // The session ID is read from the hidden form field with a regex; !! fails the test if the
        // page has no such field.
        val authSessionId = Regex("name=\"authSessionId\" value=\"([^\"]+)\"").find(page.inputStream.reader().readText())!!
            .groupValues[1]
        // The login ID is URL-encoded because it contains @; the value returned is the redirect's
        // Location, which callers pass to the WebView client.
        return post("${StandIn.url}/smapi/auth/start",
            "authSessionId=$authSessionId&loginId=${URLEncoder.encode(loginId, "UTF-8")}&password=$password")
    }

    private fun post(url: String, form: String): String = (URL(url).openConnection() as HttpURLConnection).run {
        // Redirects are not followed, so the 302 itself and its Location header can be read.
        instanceFollowRedirects = false
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(form.toByteArray()) }
        assertEquals(302, responseCode)
        getHeaderField("Location")
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 200 rounds of idling the main looper and sleeping 20 ms, so about 4 seconds before
        // the AssertionError.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Suppress("DEPRECATION")
    private fun WebView.callback(url: String) = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, url)

    private fun storedLoginMid(): String? {
        // The in-memory login is cleared first, so the returned mid comes from the database load
        // and not from what the login left in memory.
        AppSettings.get().loginInformation = null
        runBlocking { DatabaseHelper(application).loadLoginInformation() }
        return AppSettings.get().loginInformation?.mid
    }

    /** メニューの「ログイン」からログインし、鍵交換で得た会員としてメニューに名前が出る */
    @Test
    fun memberLogsInFromTheMenuAndTheMenuShowsTheName() {
        val main = AppLauncher.launch()
        // Opens the menu tab by performing its item action rather than tapping the view.
        main.findViewById<BottomNavigationView>(R.id.navigation).menu.performIdentifierAction(R.id.navigation_menu, 0)
        AppLauncher.waitFor { AppLauncher.navController(main).currentDestination?.id == R.id.menuFragment }
        AppLauncher.waitFor { main.findViewById<View>(R.id.loginButton)?.isShown == true }
        main.findViewById<View>(R.id.loginButton).performClick()

        // The login is started for a result; the same intent opens LoginActivity here and delivers
        // the result back below.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val (activity, webView) = open(request)
        val loginUrl = shadowOf(webView).lastLoadedUrl
        assertTrue(loginUrl, loginUrl.startsWith("${StandIn.url}/smapi/auth/start?authSessionId="))
        // The SDK account is reset before login, so the check after login sees the value the login
        // set.
        AldabexSDK.getInstance().setAccountUID(AldabexAccountIDType.MERCHANT_ACCOUNT_ID, "")
        val callback = submitLoginPage(loginUrl, "taro@example.jp", "taro-pass")
        // The 302 from the login leads to the app's own callback scheme, not to an HTTP page.
        assertEquals("piaapp://login/progress", callback)
        assertTrue(webView.callback(callback))
        waitFor { activity.isFinishing }
        // ログインIDが端末SDKのアカウントに連携される
        assertEquals("taro@example.jp", AldabexSDK.getInstance().accountUID)
        // Robolectric does not pass a finished activity's result to its caller, so it is handed to
        // MainActivity by hand.
        shadowOf(main).receiveResult(request, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)

        AppLauncher.waitFor { main.findViewById<TextView>(R.id.name)?.text?.toString() == "山田 太郎" }
        // 鍵交換で受け取ったアプリトークンで会員として登録される
        AppLauncher.waitFor { StandIn.receivedOn("/smapi/devicetoken/member/register").isNotEmpty() }
        assertEquals("M0001", storedLoginMid())
    }

    @Test
    fun wrongPasswordLeavesTheAppLoggedOut() {
        val (activity, webView) = open()
        val callback = submitLoginPage(shadowOf(webView).lastLoadedUrl, "taro@example.jp", "wrong")
        webView.callback(callback)

        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.login_wrong_title), shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs the dialog click's work before finishing is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        // A wrong password never gets as far as the auth/login request.
        assertTrue(StandIn.receivedOn("/smapi/auth/login").isEmpty())
        assertNull(AppSettings.get().loginInformation)
        assertNull(storedLoginMid())
    }

    @Test
    fun memberNeedingPhoneAuthLogsInAfterConfirming() {
        val (first, firstWebView) = open()
        firstWebView.callback(submitLoginPage(shadowOf(firstWebView).lastLoadedUrl, "hanako@example.jp", "hanako-pass"))
        waitFor { first.isFinishing }
        // The first round ends with a TelAuth result carrying the URL to go on at, not with
        // Success.
        val telAuth = LoginActivity.StartActivityResult().parseResult(shadowOf(first).resultCode, shadowOf(first).resultIntent)
        assertTrue(telAuth is LoginActivity.ActivityResult.TelAuth)
        first.finish()

        // 呼び出し元はURLを渡してログイン画面を開き直す
        val (second, webView) = open(LoginActivity.ActivityInput((telAuth as LoginActivity.ActivityResult.TelAuth).url))
        assertEquals(telAuth.url, shadowOf(webView).lastLoadedUrl)
        // substringAfter gives back the whole URL when telAuthSessionId= is missing, so the URL
        // must carry that parameter.
        val session = telAuth.url.substringAfter("telAuthSessionId=")
        // Confirming is done with a direct POST, like the login form, and its redirect Location
        // goes to the client.
        webView.callback(post("${StandIn.url}/telauth/confirm", "telAuthSessionId=$session"))
        waitFor { second.isFinishing }

        val result = LoginActivity.StartActivityResult().parseResult(shadowOf(second).resultCode, shadowOf(second).resultIntent)
        assertEquals(LoginActivity.ActivityResult.Success, result)
        // The phone-auth member ends up stored as M0002.
        assertEquals("M0002", storedLoginMid())
    }
}
