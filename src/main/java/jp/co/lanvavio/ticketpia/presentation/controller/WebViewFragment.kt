/*
 * Shows a page inside a WebView whose URL, request method, parameters and screen layout come from
 * navigation arguments. onCreateView reuses the cached view when one exists. Otherwise it sets up
 * the WebView's clients and settings, clears cookies unless a login flow is running, then fetches
 * a session id in a coroutine and either loads the page with it or handles the failure. The login
 * result handler and the error dialogs call refresh(), which discards the cached view and
 * re-attaches the fragment so onCreateView runs again. loginPrevUrl and backFlg carry state across
 * that rebuild: the next pass reloads the pre-login page, or pops this screen.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants.ViewName.WEB_VIEW_ARTIST
import jp.co.lanvavio.ticketpia.data.constant.Constants.ViewName.WEB_VIEW_EVENT
import jp.co.lanvavio.ticketpia.data.constant.Constants.ViewName.WEB_VIEW_POPUP
import jp.co.lanvavio.ticketpia.data.constant.Constants.ViewName.WEB_VIEW_POPUP_DETAIL
import jp.co.lanvavio.ticketpia.data.constant.Constants.ViewName.WEB_VIEW_SLIDE
import jp.co.lanvavio.ticketpia.data.constant.Constants.WebViewType
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.constant.GAList.ActionValue
import jp.co.lanvavio.ticketpia.data.constant.GAList.CategoryValue
import jp.co.lanvavio.ticketpia.data.extension.console
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.DatabaseHelper
import jp.co.lanvavio.ticketpia.data.helper.AldabexHelper
import jp.co.lanvavio.ticketpia.data.helper.GlobalSessionHelper
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.databinding.FragmentWebviewBinding
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.webViewClient.CustomWebChromeClient
import jp.co.lanvavio.ticketpia.domain.model.webViewClient.NormalWebViewClient
import jp.co.lanvavio.ticketpia.presentation.action.WebViewAction
import jp.co.lanvavio.ticketpia.presentation.callback.SwipeRefreshCallback
import jp.co.lanvavio.ticketpia.presentation.controller.common.CommonFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * WebViewFragment
 * URL表示用WebView
 */
class WebViewFragment : CommonFragment<FragmentWebviewBinding>() {

    private val args: WebViewFragmentArgs by navArgs()

    /**
     * Set to the WebView's current URL after a successful login; the fragment instance survives
     * refresh, so when non-null the next session load reloads this URL instead of args.url,
     * without args.params.
     */
    private var loginPrevUrl: String? = null
    /**
     * Set by every error dialog's completion just before refresh; onViewCreated then pops this
     * screen instead of restoring the transition.
     */
    private var backFlg: Boolean = false
    /**
     * Copied from args in onCreateView; chooses the load path that adds the sp flag and UTM
     * parameters.
     */
    private var isNormalContents: Boolean = false

    /**
     * Created in onCreateView and shared with NormalWebViewClient; it builds every load URL and
     * fetches the session id.
     */
    internal lateinit var action: WebViewAction
    private lateinit var databaseHelper: DatabaseHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view exists, because it only reads args to pick the screen
        // name passed to initialize.
        setViewName()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A cached binding means this screen is being shown again after a back navigation, so the
        // existing WebView and its page are returned untouched; refresh clears the cache to force
        // a full rebuild.
        getContentView()?.let { return it.root }
        val binding = FragmentWebviewBinding.inflate(inflater, container, false)
        setContentView(binding)

        setItem(binding)

        // WebViewの設定
        action = WebViewAction(requestHelper, binding.webView)
        databaseHelper = DatabaseHelper(requireActivity().application)
        binding.webView.webViewClient = NormalWebViewClient(
            binding,
            action,
            { loginActivityLauncher.launch(LoginActivity.ActivityInput()) }
            , {
                // Completion callback from the web client: writes the transactionCompleteCall key
                // into the previous back stack entry's savedStateHandle so that screen can observe
                // it, and clears the session flag set on a successful fetch. Any exception, such
                // as findNavController failing, is swallowed.
                launch {
                    try {
                        val prevEntry = findNavController().previousBackStackEntry
                        prevEntry?.savedStateHandle?.let { h ->
                            h.set("transactionCompleteCall", "")
                            GlobalSessionHelper.globalSessionUpdateFlag = false
                            console("transactionCompleteCallback - GlobalSessionHelper.globalSessionUpdateFlag = ${GlobalSessionHelper.globalSessionUpdateFlag}, isFCFS = ${args.isFCFS}", "WebViewFragment")
                        }
                    } catch (e: Exception) {
                        // do nothing
                    }
                }
            }
            , probanceHelper.trackingUserIdToUrlEncode
        )

        // Without a context the root is returned with no clients, settings or page load.
        val context = context ?: return binding.root

        val linkUrl = Uri.parse(args.url)
        val isBlankOpen = args.isBlankOpen
        isNormalContents = args.isNormalContents

        binding.webView.webChromeClient = CustomWebChromeClient(context, isBlankOpen)
        binding.webView.settings.javaScriptEnabled = true
        // Multiple windows are allowed only when isBlankOpen is set, and the same flag is handed
        // to CustomWebChromeClient.
        binding.webView.settings.setSupportMultipleWindows(isBlankOpen)
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // UA設定
        binding.webView.settings.run {
            // Appends " PIASPAPL/AND/" and the app version to the default agent; the WebView is
            // new on each rebuild, so the suffix is added once per instance.
            userAgentString = this.userAgentString + " PIASPAPL/AND/" + AppSettings.get().appVersion
        }
        // CookieManagerの作成（Cookie情報が残っていないか）
        if(!LoginHelper.loginFlowFlg) {
            // Unless LoginHelper.loginFlowFlg is set, all cookies and the cache are wiped, so each
            // fresh view starts with an empty cookie store. During a login flow the existing
            // cookies are kept. removeAllCookies runs asynchronously with an empty callback, and
            // flush persists the store.
            CookieManager.getInstance().run {
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(binding.webView, true)
                removeAllCookies {}
                flush()
            }
            binding.webView.clearCache(true)
        }
        // Forter連携
        AldabexHelper.webviewCooperation(args.viewName, binding.webView)

        launch {
            // withContext with the launch's own coroutineContext keeps fetchSessionId on the same
            // dispatcher.
            val result = withContext(coroutineContext) {
                Log.d("WebViewFragment", "onCreateView - fetchSessionId - GlobalSessionHelper.globalSessionUpdateFlag = ${GlobalSessionHelper.globalSessionUpdateFlag}, isFCFS = ${args.isFCFS}")
                action.fetchSessionId(args.isFCFS)
            }
            if (result is ResponseResult.Success) {
                // Marks the global session as updated; the transaction-complete callback resets it
                // to false.
                GlobalSessionHelper.globalSessionUpdateFlag = true
                Log.d("WebViewFragment", "onCreateView - fetchSessionId - ResponseResult.Success - GlobalSessionHelper.globalSessionUpdateFlag = ${GlobalSessionHelper.globalSessionUpdateFlag}, isFCFS = ${args.isFCFS}")
                // probanceのトラッキングデータを設定
                setTrackingInfo(args.url, binding.webView)

                if(loginPrevUrl != null) {
                    binding.webView.loadUrl(action.getLoadUrl(loginPrevUrl as String, args.method, authId = result.data))
                }else {
                    if (isNormalContents) {
                        // The sp=t flag is added only when the URL has no query: "/a/b" becomes
                        // "/a/b?sp=t", while "/a/b?id=1" is passed on unchanged.
                        val pageUrl = if (args.url.contains("?"))
                            args.url
                        else
                            "${args.url}?sp=t"
                        // UTMパラメータの付与
                        binding.webView.loadUrl(action.getLoadUrlAddUtmParams(pageUrl, args.method, args.params, result.data))
                    } else {
                        binding.webView.loadUrl(action.getLoadUrl(args.url, args.method, args.params, result.data))
                    }
                }
            } else if (result is ResponseResult.Failure){
                when (result.errorResult.result) {
                    // ログインIDを渡してホームへ遷移する
                    ErrorResultPattern.NEED_LOGIN -> {
                        // A NEED_LOGIN failure without a loginId ends the coroutine with no
                        // navigation and no dialog.
                        val loginInfo = result.errorResult.loginId ?: return@launch
                        TransitionHelper.transition(binding.root, NavigationDirections.navigationToHome(true,
                            loginInfo
                        ))
                    }
                    // ログアウトとして扱う
                    ErrorResultPattern.UNAUTHENTICATED -> {
                        // Logs out, deletes the stored login, then shows the dialog; the dialog's
                        // completion sets backFlg, so the rebuilt screen pops itself.
                        launch {
                            LoginHelper.logout(requestHelper) //ログアウト処理
                            dataBaseHelper.deleteLoginInformation()
                            showErrorDialog(result.get())
                        }
                    }
                    else -> {
                        showErrorDialog(result.get())
                    }
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After an error dialog, refresh rebuilds the view and this check pops the screen straight
        // away.
        if (backFlg) {
            TransitionHelper.popTransition(view)
            return
        } else {
            restoreTransition(view)
        }
    }

    /**
     * パラメータからviewNameをセット
     */
    private fun setViewName() {
        // SLIDE keeps the artist or event name and maps any other name to WEB_VIEW_SLIDE. POPUP
        // becomes WEB_VIEW_POPUP_DETAIL only for purchase or lottery action URLs. Other types call
        // no initialize.
        when (args.webViewType) {
            WebViewType.SLIDE -> {
                when (args.viewName) {
                    WEB_VIEW_ARTIST -> {
                        initialize(WEB_VIEW_ARTIST)
                    }
                    WEB_VIEW_EVENT -> {
                        initialize(WEB_VIEW_EVENT)
                    }
                    else -> {
                        initialize(WEB_VIEW_SLIDE)
                    }
                }
            }
            WebViewType.POPUP -> {
                if(args.url.contains("/pia/rlsperf/PurchaseAction.do") || args.url.contains("/pia/rlsperf/LotteryAction.do")) {
                    initialize(WEB_VIEW_POPUP_DETAIL)
                } else {
                    initialize(WEB_VIEW_POPUP)
                }
            }
            else -> {}
        }
    }

    private fun setItem(view: FragmentWebviewBinding) {
        val swipe = view.refreshView
        val webView = view.webView

        when (args.viewName) {
            WEB_VIEW_ARTIST, WEB_VIEW_EVENT -> {
                // Share is shown only for the artist and event views; INVISIBLE keeps its layout
                // space. The click listener below is attached either way.
                view.share.visibility = View.VISIBLE
            }
            else -> {
                view.share.visibility = View.INVISIBLE
            }
        }

        view.share.setOnClickListener {
            val category =
                if (args.url.contains("/pia/artist/artists.do")) {
                    CategoryValue.ARTIST
                } else {
                    CategoryValue.EVENT
                }
            firebaseHelper.logEvent(category, ActionValue.SHARE)
            // showEventListPageなど(&以降あり)対策
            val indexOfBlank = view.webView.url?.indexOf("&")
            val subStr = if ((indexOfBlank != null) && (indexOfBlank == -1)) {
                // 値がなくて、&の値もないパターン
                view.webView.url
            } else if (indexOfBlank != null) {
                // &の値があるパターン(&以降をカットする)
                view.webView.url?.substring(0, indexOfBlank)
            } else {
                // 上記以外の場合、null
                null
            }

            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, subStr)
                type = "text/plain"
            }

            startActivity((Intent.createChooser(intent, null)))
        }

        when (args.webViewType) {
            WebViewType.SLIDE -> {
                view.close.visibility = View.GONE

                // In SLIDE mode the refresh view's bottom margin becomes the bottom navigation's
                // height, so the page is not covered by it; the margin is 0 if the bar is missing
                // or not yet measured.
                val params = swipe.layoutParams as ViewGroup.MarginLayoutParams
                val bnv: BottomNavigationView? = activity?.findViewById(R.id.navigation)

                // 画面下部にBNV表示
                val bottomMargin = bnv?.height ?: 0
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)

                view.back.setOnSingleClickListener {
                    // canGoBack with isGoBack, or canGoBack with isHistory, steps back in the page
                    // history. No history with isHistory does nothing. Every other case, including
                    // history present but both flags false, pops the screen.
                    if (view.webView.canGoBack() && args.isGoBack) {
                        view.webView.goBack()
                    } else if (!view.webView.canGoBack() && args.isHistory) {
                        // 何もしない
                    } else if (view.webView.canGoBack() && args.isHistory) {
                        view.webView.goBack()
                    } else {
                        TransitionHelper.popTransition(it)
                    }
                }
                val progressBar = view.loadingIndicator
                swipe.isEnabled = true
                // Pull-to-refresh is enabled only for SLIDE: it shows the loading indicator and
                // reloads the current page, not the original URL.
                webView.isInvalidSwipeRefresh = false
                swipe.setOnRefreshListener(SwipeRefreshCallback(swipe) {
                    progressBar.visibility = View.VISIBLE
                    view.webView.reload()
                })
            }
            WebViewType.POPUP -> {
                view.back.visibility = View.GONE
                view.close.setOnSingleClickListener {
                    TransitionHelper.popTransition(it)
                }

                // POPUP has only a close button, and pull-to-refresh is disabled both on the swipe
                // view and on the WebView's own flag.
                webView.isInvalidSwipeRefresh = true
                swipe.isEnabled = false
            }
            else -> {}
        }

        view.webView.apply {
            // Focus in touch mode lets the WebView receive key events. The back key on ACTION_UP
            // steps back in page history and consumes the event; returning false otherwise lets
            // the activity handle back.
            isFocusableInTouchMode = true
            setOnKeyListener { _, keyCode, event ->
                when {
                    keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && view.webView.canGoBack() -> {
                        view.webView.goBack()
                        true
                    }
                    else -> false
                }
            }
        }

    }


    override fun onLoginActivityResult(activityResult: LoginActivity.ActivityResult) {
        when {
            // The URL is read before refresh clears the cached view, so the rebuilt screen reloads
            // the page the user was on, now with a new session.
            activityResult is LoginActivity.ActivityResult.Success -> {
                // URLを保持
                loginPrevUrl = getContentView()?.webView?.url
                //ログインに成功したらログイン前にwebviewで表示していたurlとして再表示
                refresh()
            }
            activityResult is LoginActivity.ActivityResult.TelAuth -> {
                // native認証の場合は通常ログイン画面
                loginActivityLauncher.launch(LoginActivity.ActivityInput(activityResult.url))
            }
            activityResult is LoginActivity.ActivityResult.Closed -> {
                // Closing login rebuilds the screen without changing loginPrevUrl, so a null value
                // reloads args.url.
                refresh()
            }
        }
    }

    /**
     * エラーダイアログを表示させ、入力が終わった際の処理
     */
    fun showErrorDialog(error: ErrorResult) {
        when {
            error.result == ErrorResultPattern.MAINTENANCE -> {
                // A maintenance error without a URL returns without any dialog, so the screen is
                // neither rebuilt nor popped.
                val url = error.url ?: return
                maintenance(url) {
                    backFlg = true
                    refresh()
                }
            }
            error.result == ErrorResultPattern.UNAUTHENTICATED -> {
                showUnauthenticatedErrorDialog{
                    backFlg = true
                    refresh()
                }
            }
            else -> {
                showSystemErrorDialog{
                    backFlg = true
                    refresh()
                }
            }
        }
    }

    /**
     * ビュー再生成処理
     *
     */
    private fun refresh() {
        // Clearing the cached binding is what makes onCreateView inflate again; the separate
        // detach and attach commits then recreate the view. This happens only while the fragment
        // is added.
        setContentView(null)
        if(isAdded) {
            parentFragmentManager.beginTransaction().detach(this).commit()
            parentFragmentManager.beginTransaction().attach(this).commit()
        }
    }

    /**
     * probanceトラッキングデータ設定
     */
    private fun setTrackingInfo(url: String, webView: WebView) {
            // Sets the pa_mid_AETPIA cookie, holding the URL-encoded tracking id, for the given
            // URL with path "/", and flushes it so the page load sees it.
            val mid = probanceHelper.trackingUserIdToUrlEncode
            CookieManager.getInstance().run {
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(webView, true)
                setCookie(url, "pa_mid_AETPIA=$mid;domain.tickets.example;path=/")
                flush()
            }
    }
}
