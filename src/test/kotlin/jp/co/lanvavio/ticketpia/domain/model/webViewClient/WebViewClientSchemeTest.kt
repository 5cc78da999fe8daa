package jp.co.lanvavio.ticketpia.domain.model.webViewClient

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.helper.RequestHelper
import jp.co.lanvavio.ticketpia.databinding.FragmentWebviewBinding
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import jp.co.lanvavio.ticketpia.presentation.action.SplashAction
import jp.co.lanvavio.ticketpia.presentation.action.WebViewAction
import jp.co.lanvavio.ticketpia.presentation.controller.LoginActivity
import jp.co.lanvavio.ticketpia.stub.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WebViewClientSchemeTest {
    @Before
    fun start() {
        StandIn.reset()
        // ブラウザで開くURL（browserTargetURLInfo）は設定APIから
        runBlocking { SplashAction(RequestHelper()).fetchConfigGetApiRequest() }
    }

    /**
     * Calls the client directly with the String overload, so no page load takes place.
     */
    @Suppress("DEPRECATION")
    private fun WebView.open(url: String) = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, url)

    /**
     * Pops the next started intent from the shadow's queue, so each call consumes one, and null
     * means nothing else was started.
     */
    private fun AppCompatActivity.started(): Intent? = shadowOf(this).nextStartedActivity

    /** 既定のブラウザがある端末として、URLを開くアプリを登録する */
    private fun AppCompatActivity.installBrowserFor(url: String) {
        // Makes a VIEW intent for exactly this URL resolve on the shadow package manager.
        shadowOf(packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
    }

    @Test
    fun normalClientHandlesAppSchemesAndLeavesPagesToTheWebView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = FragmentWebviewBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        var loginAsked = false
        var completed = false
        // The two lambdas only record that the login and completion callbacks fired; the last
        // argument is the tracking id expected later in the cookie.
        binding.webView.webViewClient = NormalWebViewClient(binding, WebViewAction(RequestHelper(), binding.webView),
            { loginAsked = true }, { completed = true }, "tracking-id")
        val webView = binding.webView

        assertTrue(webView.open("piaapp://open/login"))
        assertTrue(loginAsked)
        assertTrue(webView.open("piaapp://notice/complete?category=c&action=a&label=l"))
        assertTrue(completed)
        // The queue is still empty after this, so none of the three app-scheme URLs started an
        // activity.
        assertTrue(webView.open("piaapp://analysis/tpiaapp?category=c&action=a&label=l"))
        assertNull(activity.started())

        assertTrue(webView.open("tel:0120000000"))
        assertEquals(Uri.parse("tel:0120000000"), activity.started()!!.data)
        assertTrue(webView.open("bitfanpass://ticket/1"))
        assertEquals(Uri.parse("bitfanpass://ticket/1"), activity.started()!!.data)
        // intentスキームはブラウザと同じく、ブラウズ可能なアクティビティとして起動する
        assertTrue(webView.open("intent://ticket/1#Intent;scheme=bitfanpass;package=jp.example.app;end"))
        assertTrue(activity.started()!!.hasCategory(Intent.CATEGORY_BROWSABLE))

        // 一覧にあるURLは外部ブラウザ、それ以外はWebViewが読み込む（トラッキングIDのCookie付き）
        val guide = AppSettings.get().blackList.first() + "?x=1"
        activity.installBrowserFor(guide)
        assertTrue(webView.open(guide))
        assertEquals(Uri.parse(guide), activity.started()!!.data)
        val page = "https://t.ticketsite.example/pia/event/event.do?eventCd=E1"
        // false: the WebView loads the page itself and nothing is started.
        assertFalse(webView.open(page))
        assertNull(activity.started())
        assertTrue(CookieManager.getInstance().getCookie(page).contains("pa_mid_AETPIA=tracking-id"))
    }

    @Test
    fun loginClientHandlesItsSchemes() {
        // The flag is read through the class, so it is reset to keep a value from an earlier test
        // out of this one.
        LoginActivity.startedFlg = false
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.login)

        assertTrue(webView.open("tel:0120000000"))
        assertEquals(Uri.parse("tel:0120000000"), activity.started()!!.data)
        assertTrue(webView.open("piaapp://open/mail/recvbox"))
        // The mailbox link starts an intent whose selector carries only the email-app category.
        assertEquals(Intent.CATEGORY_APP_EMAIL, activity.started()!!.selector!!.categories.single())
        assertFalse(webView.open("https://t.ticketsite.example/pia/account/regist.do"))

        // 未知のコールバックはエラー: ログイン情報を消してダイアログ、閉じると画面を終える
        AppSettings.get().loginInformation = LoginInformation("M0001", "token")
        assertTrue(webView.open("piaapp://login/failure"))
        assertNull(AppSettings.get().loginInformation)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.system_error_dialog_title), shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the main-looper work queued by the click before checking that the activity
        // finishes.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }
}
