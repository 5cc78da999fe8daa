/*
 * Decides, for each navigation in a fragment's WebView, whether the page loads in place, is opened
 * elsewhere or is handled as an app command, and keeps the loading indicator and share button in
 * step with page loads. Every navigation passes through handleOverrideUrlLoading: it writes a
 * tracking cookie, sends the URL to the external browser when BlackListHelper.checkBlackList
 * returns false, and otherwise hands it to checkCustomScheme. That method runs callbacks,
 * navigation and analytics for the app's own scheme, starts activities for phone and other app
 * schemes, and lets the WebView load anything else. HTTP auth requests reuse stored credentials or
 * open a dialog, whose reference is the only mutable state and is cleared when it closes.
 */
package jp.co.lanvavio.ticketpia.domain.model.webViewClient

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.android.material.bottomnavigation.BottomNavigationView

import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.CustomScheme
import jp.co.lanvavio.ticketpia.data.helper.BlackListHelper
import jp.co.lanvavio.ticketpia.data.helper.FirebaseHelper
import jp.co.lanvavio.ticketpia.data.helper.TabBarHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.databinding.FragmentWebviewBinding
import jp.co.lanvavio.ticketpia.domain.model.common.BasicAuthenticationDialog
import jp.co.lanvavio.ticketpia.presentation.action.WebViewAction

/**
 * The binding supplies the loading indicator, the share button and the root view used for in-app
 * navigation; the two callbacks run only from app-scheme URLs, and trackingId becomes the tracking
 * cookie's value.
 */
class NormalWebViewClient(
    private val view: FragmentWebviewBinding,
    private val action: WebViewAction,
    private val loginCallback: () -> Unit,
    private val transactionCompleteCallback: () -> Unit,
    private val trackingId: String
) : WebViewClient() {

    /**
     * The binding's context must be an Activity or construction fails with a ClassCastException;
     * it is used to launch activities, find the bottom navigation and build the auth dialog.
     */
    private val activity = view.root.context as Activity
    /**
     * Holds the dialog while it is on screen; both its OK and Cancel listeners set this back to
     * null.
     */
    private var basicAuthenticationDialog: BasicAuthenticationDialog? = null

    /**
     * A null request gives a null URL, which handleOverrideUrlLoading answers with false, so the
     * WebView loads the page itself.
     */
    override fun shouldOverrideUrlLoading(
        webView: WebView?,
        request: WebResourceRequest?
    ): Boolean = handleOverrideUrlLoading(webView, request?.url)

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
        // Older platform entry point, which routes to the same decision after parsing the string.
        return handleOverrideUrlLoading(webView, Uri.parse(url))
    }

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)
        val loadingIndicator = view.loadingIndicator
        if (loadingIndicator.visibility == View.GONE) {
            loadingIndicator.visibility = View.VISIBLE
        }
        // A null URL counts as empty and hides the button; INVISIBLE keeps its layout space, so
        // the toolbar does not shift between pages.
        if (url.orEmpty().contains("/pia/artist/artists.do") ||
            url.orEmpty().contains("/pia/event/event.do")
        ) {
            view.share.visibility = View.VISIBLE
        } else {
            view.share.visibility = View.INVISIBLE
        }
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        val loadingIndicator = view.loadingIndicator
        if (loadingIndicator.visibility == View.VISIBLE) {
            loadingIndicator.visibility = View.GONE
        }
    }

    /**
     * WebView内でリンクを開くか(FALSE)、外部ブラウザで開くか(TRUE)判断する
     *
     * @param webView Webページ
     * @param url リンク先
     * @return WebView内でリンクを開くか(FALSE)、外部ブラウザで開くか(TRUE)
     */
    private fun handleOverrideUrlLoading(webView: WebView?, url: Uri?): Boolean {
        if (url != null) {
            // The cookie is written before the decision, so it is set even for URLs that end up in
            // the external browser.
            webView?.run { setTrackingInfo(url.toString(), this) }
            // Returning true stops the WebView from loading the URL, and false lets it load.
            return if (BlackListHelper.checkBlackList(url.toString())) {
                checkCustomScheme(url)
            } else {
                // ブラックリストと一致しない場合は、デフォルトブラウザで開く
                TransitionHelper.openBrowser(activity, url.toString())
                true
            }
        }
        return false
    }

    override fun onReceivedHttpAuthRequest(
        webView: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {

        // Stored credentials are reused only when the handler allows it and exactly two values,
        // user then password, come back. For example, no stored entry gives null, then an empty
        // array of size 0, so the dialog is shown.
        if (handler?.useHttpAuthUsernamePassword() == true && webView != null) {
            val credentials = webView.getHttpAuthUsernamePassword(host, realm) ?: arrayOf()
            if (credentials.size == 2 && handler != null) {
                handler.proceed(credentials[0], credentials[1])
                return
            }
        }
        // Reached with a null handler too, in which case the dialog's result is only saved through
        // action.
        showBasicAuthenticationDialog(handler, host, realm)
    }

    /**
     * カスタムスキーム判断を行う
     *
     * @param url 遷移先のURL
     * @return カスタムスキームとして処理した場合はtrue、該当しなかった場合はfalse
     */
    private fun checkCustomScheme(url: Uri): Boolean {

        // Any URL with this scheme ends in true even when no host or path matches, so an unknown
        // command is swallowed instead of loaded.
        if (url.scheme == CustomScheme.Scheme.PIAAPP.value) {
            when (url.host) {
                CustomScheme.Host.OPEN.value -> {
                    when (url.path) {
                        CustomScheme.Path.LOGIN.value -> {
                            loginCallback()
                        }
                        CustomScheme.Path.BROWSER.value -> {
                            var nextURL = url.getQueryParameters("nextURL")?.firstOrNull() ?: ""
                            url.getQueryParameters("rlsCd")?.firstOrNull()?.let { each ->
                                nextURL = nextURL + "&rlsCd=" + each
                            }

                            // Only "true", in any case, turns this on; a missing or other value
                            // leaves the current screen in place. The browser is opened before the
                            // pop.
                            val baseClose = url.getQueryParameter("baseClose")?.toBoolean() ?: false
                            TransitionHelper.openBrowser(activity, nextURL)
                            if (baseClose) TransitionHelper.popTransition(view.root)
                        }
                        CustomScheme.Path.RLS.value -> {
                            TransitionHelper.transitionRls(view.root, url)
                        }
                    }
                }
                CustomScheme.Host.CLOSE.value -> {
                    when (url.path) {
                        CustomScheme.Path.WEB_VIEW.value -> TransitionHelper.popTransition(view.root)
                        CustomScheme.Path.TOP.value -> {
                            val navigationView = activity.findViewById<BottomNavigationView>(R.id.navigation)
                            // The back stack is cleared first so that the new destination becomes
                            // the only screen above the top. The bottom bar icon and saved tab are
                            // then set by hand, since this navigation does not come from a tab
                            // tap.
                            TransitionHelper.deleteBackStackSaveTop()
                            TransitionHelper.transition(view.root, NavigationDirections.navigationToHome())
                            TabBarHelper.setTabBarItemIcon(activity, navigationView, Constants.TabBar.TOP)
                            TransitionHelper.setSavedTabBar(Constants.TabBar.TOP)
                        }
                        CustomScheme.Path.TKTHISTORY.value -> {
                            // チケット購入履歴画面
                            val navigationView = activity.findViewById<BottomNavigationView>(R.id.navigation)
                            TransitionHelper.deleteBackStackSaveTop()
                            // Ticket history opens the pager on its FIRST tab; the lottery branch
                            // below opens the SECOND.
                            TransitionHelper.transition(view.root, NavigationDirections.navigationToHistoryPager(Constants.HistoryPagerTab.FIRST.position))
                            TabBarHelper.setTabBarItemIcon(activity, navigationView, Constants.TabBar.HISTORY)
                            TransitionHelper.setSavedTabBar(Constants.TabBar.HISTORY)
                        }
                        CustomScheme.Path.LOTHISTORY.value -> {
                            // 抽選購入履歴画面
                            val navigationView = activity.findViewById<BottomNavigationView>(R.id.navigation)
                            TransitionHelper.deleteBackStackSaveTop()
                            TransitionHelper.transition(view.root, NavigationDirections.navigationToHistoryPager(Constants.HistoryPagerTab.SECOND.position))
                            TabBarHelper.setTabBarItemIcon(activity, navigationView, Constants.TabBar.HISTORY)
                            TransitionHelper.setSavedTabBar(Constants.TabBar.HISTORY)
                        }
                    }
                }
                CustomScheme.Host.ANALYSIS.value -> {
                    if (url.path == CustomScheme.Path.TPIAAPP.value) {
                        sendFirebaseLogEvents(url)
                    }
                }
                CustomScheme.Host.NOTICE.value -> {
                    if (url.path == CustomScheme.Path.COMPLETE.value) {
                        // The completion callback runs before the analytics event is sent.
                        transactionCompleteCallback()
                        sendFirebaseLogEvents(url)
                    }
                }
            }
        } else if (url.scheme == CustomScheme.Scheme.TEL.value) {
            // 電話発信
            activity.run {
                // A missing dialer is silently ignored, and the URL still counts as handled.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                try {
                    startActivity(intent)
                } catch (ignored: ActivityNotFoundException) {
                }
            }
        } else if (url.scheme == CustomScheme.Scheme.TIXEEBOX.value ||
            url.scheme == CustomScheme.Scheme.SKIYAKI.value ||
            url.scheme == CustomScheme.Scheme.TIXPLUS.value) {
            // 外部アプリのカスタムスキームで起動する
            activity.run {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                try {
                    startActivity(intent)
                } catch (ignored: ActivityNotFoundException) {
                }
            }
        } else if (url.toString().startsWith("intent://")) {
            // intentスキームの場合
            activity.run {
                // Like a browser, only a browsable activity is started: a component or selector that
                // the page names is dropped.
                val intent = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                    // Assigning flags replaces any flags the intent URI itself carried.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                try {
                    startActivity(intent)
                } catch (ignored: ActivityNotFoundException) {
                }
            }
        } else {
            // 該当しないカスタムスキームの場合
            return false
        }
        // Reached by every handled branch, including ones whose activity launch failed.
        return true
    }

    /**
     * URLのクエリパラメータからFirebaseにイベントを送信する
     */
    private fun sendFirebaseLogEvents(callbackUrl: Uri) {
        // Query parameters absent from the URL are passed on as null.
        FirebaseHelper.getInstance(activity).logEvent(
            callbackUrl.getQueryParameter("category"),
            callbackUrl.getQueryParameter("action"),
            callbackUrl.getQueryParameter("label")
        )
    }

    /**
     * ベーシック認証ダイアログを表示する。
     */
    private fun showBasicAuthenticationDialog(
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        // Null host or realm become empty strings, and a new dialog replaces any earlier reference
        // on each request.
        basicAuthenticationDialog = BasicAuthenticationDialog(activity, host ?: "", realm ?: "")
        basicAuthenticationDialog?.apply {
            setOkListener(object : BasicAuthenticationDialog.OkListener {
                override fun onOk(basePath: String, realm: String, userName: String, password: String) {
                    // The entered credentials are saved through action before the request proceeds
                    // with them.
                    this@NormalWebViewClient.action.setBasicAuthenticationData(basePath, realm, userName, password)
                    handler?.proceed(userName, password)
                    basicAuthenticationDialog = null
                }
            })
            setCancelListener(object : BasicAuthenticationDialog.CancelListener {
                override fun onCancel() {
                    handler?.cancel()
                    basicAuthenticationDialog = null
                }
            })
            show()
        }
    }

    /**
     * トラッキングIDをCookieに設定する
     *
     * @param url WebViewClientから渡されるURL
     * @param webView WebViewClientから渡される
     */
    private fun setTrackingInfo(url: String, webView: WebView) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are enabled on the given WebView on every navigation, not once.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        // The cookie is attached to the URL being navigated to. flush then writes it to persistent
        // storage, so it survives a process restart.
        cookieManager.setCookie(url, "pa_mid_AETPIA=$trackingId;domain.pia.jp;path=/")
        cookieManager.flush()
    }
}
