/*
 * Shows a questionnaire popup's HTML in a full-screen, transparent dialog that hosts a WebView,
 * and reports its life cycle to a listener. The constructor builds the root layout and window
 * style and installs internal show and dismiss handlers. loadData reads baseUrl and html from
 * JSON, resets the flags, creates the WebView if needed and loads the page. The page calls back
 * through the "NativeRtoaster" bridge, which sets the two atomic flags and may close the dialog.
 * On dismiss those flags decide whether "not answered" is reported. Every callback passes
 * elementId with !!, so it must be set before the dialog is shown.
 */
package jp.co.elviro.rtoaster.view.legacy.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import java.util.concurrent.atomic.AtomicBoolean

import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException
import jp.co.elviro.rtoaster.core.util.RtoasterNotInitialized
import jp.co.elviro.rtoaster.core.util.RtoasterWebViewException
import jp.co.elviro.rtoaster.core.util.d

import org.json.JSONException
import org.json.JSONObject

/**
 * アンケートポップアップをWebViewで表示するダイアログ.<br/>
 *
 */
class RtoasterQuestionnaireDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = 0
) : RtoasterPopupDialog(context, themeResId) {

    companion object {
        const val TAG = "rtoaster.view.RtoasterQuestionnaireDialog"
    }

    /**
     * When this is null, every send helper does nothing, because each one calls through ?.
     */
    private var mQuestionnairePopupListener: RtoasterQuestionnairePopupListener? = null

    // override
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null

    // private
    private val mSentEvent: AtomicBoolean = AtomicBoolean(false)
    /**
     * mSentEvent is set by the bridge's event(), and this flag is set on any error path. Dismiss
     * reports "not answered" only when both are false. They are AtomicBoolean because bridge
     * methods run on a WebView thread, not the UI thread.
     */
    private val mOccurredError: AtomicBoolean = AtomicBoolean(false)
    private var mRootView: FrameLayout? = null
    /**
     * Non-null only between prepareWebView and shutdownWebView. A second loadData while it exists
     * reuses the same instance.
     */
    private var mWebView: WebView? = null
    /**
     * Kept so the URL check can compare each navigation's host with the host the page was loaded
     * from.
     */
    private var baseUrl: String? = null

    /**
     * The content view must be set before initDialog changes the window and installs the show and
     * dismiss handlers.
     */
    init {
        initContentView()
        initDialog()
    }

    /**
     * ダイアログに埋め込むためのViewを用意する.
     */
    private fun initContentView() {
        mRootView = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            fitsSystemWindows = true
        }
        setContentView(mRootView!!)
    }

    /**
     * 半透明スタイルと拡大を設定する.
     * 表示・終了イベントのハンドリングを行う.
     */
    private fun initDialog() {
        // On API 30 and above only the system-bar-background flag is added. Older versions also
        // need the deprecated translucent status and navigation flags.
        if (Build.VERSION.SDK_INT >= 30) {
            window!!.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )
        } else {
            @Suppress("DEPRECATION")
            window!!.addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )
        }
        window!!.statusBarColor = Color.TRANSPARENT
        window!!.navigationBarColor = Color.TRANSPARENT
        val clear = ColorDrawable(Color.TRANSPARENT)
        // The transparent background with zero inset, together with the MATCH_PARENT layout below,
        // makes the window cover the whole screen with no visible frame.
        val backDrawable = InsetDrawable(clear, 0)
        window!!.setBackgroundDrawable(backDrawable)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Calls super directly, so the shown event is tied to the real show listener.
        super.setOnShowListener {
            sendQuestionnairePopupShowed()
        }
        // Calls super because this class's own setOnDismissListener only stores the caller's
        // listener. The order is: tear down the WebView, report "not answered" only if no event
        // and no error occurred, report closed, then call the caller's listener. For example,
        // dismissing without answering gives NotAnswered and then Closed. After event() succeeds,
        // Answered was already sent, so only Closed follows.
        super.setOnDismissListener { dialog ->
            shutdownWebView()
            if (!mSentEvent.get() && !mOccurredError.get()) {
                sendQuestionnairePopupCancel()
            }
            sendQuestionnairePopupClosed()
            mOnDismissListener?.onDismiss(dialog)
        }
    }

    /**
     * ステータスを初期化する
     */
    private fun resetStatus() {
        // Called from loadData before each load, so a reused dialog can report "not answered"
        // again.
        mSentEvent.set(false)
        mOccurredError.set(false)
    }

    /**
     * リスナーを登録する.
     */
    fun setQuestionnaireListener(listener: RtoasterQuestionnairePopupListener?) {
        mQuestionnairePopupListener = listener
    }

    /**
     * 閉じる動作が行われたときのリスナーを登録する.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Does not call super. This keeps the internal handler in place, and passing null only
        // removes the caller's callback.
        mOnDismissListener = listener
    }

    /**
     * contentをWebViewに表示する.
     */
    @Suppress("unused")
    @Throws(RtoasterIllegalParameterException::class)
    fun loadData(content: JSONObject) {
        Logger.d(TAG, "load data to WebView.\ncontent: $content")
        try {
            // getString throws JSONException when a key is missing, and it is rethrown as
            // RtoasterIllegalParameterException. If only "html" is missing, this.baseUrl has
            // already changed but the flags and WebView are untouched.
            val baseUrl: String = content.getString("baseUrl")
            this.baseUrl = baseUrl
            val html: String = content.getString("html")
            resetStatus()
            prepareWebView()
            // The base URL resolves relative resources, and its host is what the URL check
            // compares against. The history URL is left empty.
            mWebView!!.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", "")
        } catch (e: JSONException) {
            throw RtoasterIllegalParameterException(e)
        }
    }

    /**
     * WebViewの準備を行う.
     */
    @Suppress("LocalVariableName")
    @SuppressLint("SetJavaScriptEnabled")
    private fun prepareWebView() {
        Logger.d(TAG, "prepare a WebView.")
        // An existing WebView keeps its client and bridge, so nothing is rebuilt.
        if (mWebView != null) {
            return
        }
        // Created with the dialog's context.
        mWebView = WebView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            setBackgroundColor(Color.TRANSPARENT) // ホワイトアウトさせない
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                /**
                 * 同一ドメインのみWebView表示する.
                 */
                private fun shouldOverrideUrlLoading(uri: Uri): Boolean {
                    val loadingRequired: Boolean
                    // When the hosts match, false lets the WebView follow the link inside the
                    // popup. Any other host is handed to the listener, the dialog closes, and true
                    // stops the WebView from loading it.
                    if (Uri.parse(baseUrl).host == uri.host) {
                        loadingRequired = false
                    } else {
                        sendQuestionnairePopupUrlLoadingRequired(uri)
                        safeClose()
                        loadingRequired = true
                    }
                    return loadingRequired
                }

                // Both overloads, the request-based one and the deprecated string one, go through
                // the same host check.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    return shouldOverrideUrlLoading(request.url)
                }

                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return shouldOverrideUrlLoading(Uri.parse(url))
                }
            }
            // Only methods marked @JavascriptInterface can be called from the page, through the
            // name given at the end of this call.
            addJavascriptInterface(object {
                // JS Bridge:
                // the argument of event() is parsed as a JSON object like '{"key":"value"}'.
                @Suppress("unused")
                @JavascriptInterface
                fun event(jsonStrAppKeys: String?) {
                    Logger.d(TAG, "send event $jsonStrAppKeys")
                    // Set before parsing, so even a failed event keeps dismiss from reporting "not
                    // answered" and makes a later notifyError skip its report.
                    mSentEvent.set(true)
                    try {
                        // A null argument gives an empty map. Each value is read with getString,
                        // so {"k":1} becomes k to "1".
                        val appKeys = if (jsonStrAppKeys != null) {
                            val json = JSONObject(jsonStrAppKeys)
                            val appKeys: MutableMap<String, String> = HashMap()
                            val iterator: Iterator<String> = json.keys()
                            var key: String
                            var value: String
                            while (iterator.hasNext()) {
                                key = iterator.next()
                                value = json.getString(key)
                                appKeys[key] = value
                            }
                            appKeys
                        } else {
                            emptyMap()
                        }
                        // The sending request comes before the answered report. The dialog stays
                        // open here, so the page must call closePopup itself.
                        sendQuestionnairePopupRequestSendingEvent(appKeys)
                        sendQuestionnairePopupCompleted()
                    } catch (e: RtoasterNotInitialized) {
                        mOccurredError.set(true)
                        sendQuestionnairePopupError(RtoasterIllegalParameterException(e))
                        safeClose()
                    } catch (e: JSONException) {
                        mOccurredError.set(true)
                        sendQuestionnairePopupError(RtoasterIllegalParameterException(e))
                        safeClose()
                    } catch (e: RtoasterIllegalParameterException) {
                        mOccurredError.set(true)
                        sendQuestionnairePopupError(e)
                        safeClose()
                    }
                }

                @Suppress("unused")
                @JavascriptInterface
                fun closePopup() {
                    Logger.d(TAG, "close popup")
                    safeClose()
                }

                @Suppress("unused")
                @JavascriptInterface
                fun notifyError(error: String?) {
                    // Only the first error is reported, and only if no event was sent. The dialog
                    // closes in every case.
                    if (!mSentEvent.get() && !mOccurredError.get()) {
                        mOccurredError.set(true)
                        var errorMessage: String?
                        try {
                            // The known fields are joined with newlines. For example,
                            // {"message":"m","lineNumber":3} gives "Message: m\nLine: 3", and an
                            // object with none of them gives an empty string. Null or non-JSON
                            // input is reported as the raw string.
                            val json = JSONObject(error)
                            val errors: MutableList<String> = ArrayList()
                            if (json.has("message")) {
                                errors.add("Message: " + json.getString("message"))
                            }
                            if (json.has("fileName")) {
                                errors.add("File: " + json.getString("fileName"))
                            }
                            if (json.has("lineNumber")) {
                                errors.add("Line: " + json.getString("lineNumber"))
                            }
                            if (json.has("columnNumber")) {
                                errors.add("Column: " + json.getString("columnNumber"))
                            }
                            if (json.has("stack")) {
                                errors.add("Stack: " + json.getString("stack"))
                            }
                            errorMessage = TextUtils.join("\n", errors)
                        } catch (e: NullPointerException) {
                            errorMessage = error
                        } catch (e: JSONException) {
                            errorMessage = error
                        }
                        sendQuestionnairePopupError(RtoasterWebViewException(errorMessage))
                    }
                    safeClose()
                }
            }, "NativeRtoaster")
        }
        // The WebView is added after it is fully set up, and shutdownWebView removes it again.
        mRootView!!.addView(mWebView)
    }

    /**
     * WebViewを破棄する.
     */
    private fun shutdownWebView() {
        Logger.d(TAG, "shutdown a WebView.")
        // Returns at once when nothing was loaded, so dismissing an empty dialog is harmless.
        if (mWebView == null) {
            return
        }
        // The view is detached and the bridge removed before the page is blanked, the cache
        // cleared (false keeps disk files) and the view destroyed. Setting the field to null makes
        // the next loadData create a fresh WebView.
        mRootView!!.removeAllViews()
        mWebView!!.webChromeClient = null
        mWebView!!.removeJavascriptInterface("NativeRtoaster")
        mWebView!!.loadUrl("about:blank")
        mWebView!!.clearCache(false)
        mWebView!!.destroy()
        mWebView = null
    }

    /**
     * ダイアログを安全に閉じる.
     */
    private fun safeClose() {
        Logger.d(TAG, "close a WebView.")
        // The isShowing check means repeated close paths, such as an off-host link followed by
        // closePopup, dismiss only once.
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * アンケートポップアップが表示された
     */
    private fun sendQuestionnairePopupShowed() = mQuestionnairePopupListener?.onQuestionnairePopupShowed(elementId!!)

    /**
     * アンケートポップアップが回答された
     */
    private fun sendQuestionnairePopupCompleted() = mQuestionnairePopupListener?.onQuestionnairePopupAnswered(elementId!!)

    /**
     * アンケートポップアップが回答されなかったと判定された
     */
    private fun sendQuestionnairePopupCancel() = mQuestionnairePopupListener?.onQuestionnairePopupNotAnswered(elementId!!)

    /**
     * アンケートポップアップ内でURL読み込み要求があった
     */
    private fun sendQuestionnairePopupUrlLoadingRequired(url: Uri) =
        mQuestionnairePopupListener?.onQuestionnairePopupUrlLoadingRequested(elementId!!, url)

    /**
     * アンケートポップアップでなんらかの異常が発生した
     */
    private fun sendQuestionnairePopupError(error: Exception) =
        mQuestionnairePopupListener?.onQuestionnairePopupError(elementId!!, error)

    /**
     * アンケートポップアップが閉じられた
     */
    private fun sendQuestionnairePopupClosed() =
        mQuestionnairePopupListener?.onQuestionnairePopupClosed(elementId!!)

    /**
     * アンケートポップアップ回答後に送信要求がある項目を送信指示する
     */
    private fun sendQuestionnairePopupRequestSendingEvent(appKeys: Map<String, String>) =
        mQuestionnairePopupListener?.onQuestionnairePopupRequestedSendingEvent(elementId!!, appKeys)

}
