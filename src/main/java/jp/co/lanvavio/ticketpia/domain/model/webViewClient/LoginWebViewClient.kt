/*
 * Drives the login WebView: it intercepts each navigation, copies the X_SM_AUTH_SESSID cookie into
 * LoginActivity.cookie, and either opens the URL in an external browser or handles it in the app.
 * The piaapp scheme is routed by the request type that LoginCustomScheme returns. For the network
 * cases (login, phone-link check), a main-thread coroutine waits for the LoginWebViewAction
 * result, stores login data in the database and AppSettings, sets an activity result keyed by
 * "loginResultType", registers the device token and finishes the activity. Failures lead to
 * SystemDialog variants. The indicator view is shared state: it is shown when a navigation is
 * intercepted or a page starts, and hidden when a page finishes or a branch ends.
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

import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.CustomScheme
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.helper.BlackListHelper
import jp.co.lanvavio.ticketpia.data.helper.DatabaseHelper
import jp.co.lanvavio.ticketpia.data.helper.AldabexHelper
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.NotificationHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.LoginCustomScheme
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.common.BasicAuthenticationDialog
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialog
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialogData
import jp.co.lanvavio.ticketpia.presentation.action.LoginWebViewAction
import jp.co.lanvavio.ticketpia.presentation.controller.LoginActivity

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * LoginWebViewClientクラス
 */
class LoginWebViewClient(
    private val activity: Activity,
    val action: LoginWebViewAction,
    private val indicator: ConstraintLayout,
    private val deleteLoginInformationCallback: () -> Unit,
    ) : WebViewClient() {

    /**
     * The basic-auth dialog currently on screen; it is assigned before show() and reset to null by
     * both the OK and cancel listeners, so a non-null value means the dialog is still waiting for
     * input.
     */
    var basicAuthenticationDialog: BasicAuthenticationDialog? = null
    private val databaseHelper = DatabaseHelper(activity.application)

    /**
     * A null request gives a null uri, which makes handleOverrideUrlLoading return false so the
     * WebView loads the page itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return handleOverrideUrlLoading(view, request?.url)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Older platform entry point; it feeds the parsed String into the same handler so both
        // overloads decide alike.
        return handleOverrideUrlLoading(view, Uri.parse(url))
    }

    /**
     * Returns true when the app consumed the navigation (external browser or a handled scheme) and
     * false when the WebView should load it. The cookie scan runs first, on every call, even when
     * uri is null.
     */
    private fun handleOverrideUrlLoading(view: WebView?, uri: Uri?): Boolean {
        //AccountIdを取得
        val cookie = CookieManager.getInstance().getCookie(view?.url)
        // Example: "a=1; X_SM_AUTH_SESSID=abc" splits into ["a=1", " X_SM_AUTH_SESSID=abc"]; a
        // null or empty cookie string gives an empty list and the loop is skipped.
        val list: List<String> = cookie.orEmpty().takeIf { it.isNotEmpty() }?.split(";") ?: emptyList() // ';'でCookieの文字列を分割しリスト化。該当項目がない場合、空のリストを返す
        if (list.isNotEmpty()) {
            for (i in list) {
                // trim removes the space left after each ';', so " X_SM_AUTH_SESSID=abc" yields
                // the key "X_SM_AUTH_SESSID"; an entry without '=' becomes its own key.
                val key: String = i.substringBefore('=').trim()    // '='でCookieのKey、Valueを分割
                // Cookieから"X_SM_AUTH_SESSID"を抽出し保持
                if (key == "X_SM_AUTH_SESSID") {
                    // The whole trimmed pair is kept, e.g. "X_SM_AUTH_SESSID=abc". If the name
                    // appears more than once the last one wins, and if it is absent the earlier
                    // value is left untouched.
                    LoginActivity.cookie = i.trim()
                }
            }
        }
        return uri?.let {
            // Shown before branching; when checkCustomScheme returns false, the WebView loads the
            // URL and onPageFinished hides the indicator again.
            indicator.visibility = View.VISIBLE //インジケーター表示を「表示」に
            // A true result from checkBlackList keeps the URL in the app; checkCustomScheme's
            // return value then decides whether the WebView still loads it.
            if (BlackListHelper.checkBlackList(it.toString())) {
                //カスタムスキームのチェック
                checkCustomScheme(it)
            } else {
                indicator.visibility = View.GONE    //インジケーター表示を「非表示」に
                //外部ブラウザを起動する
                TransitionHelper.openBrowser(activity, it.toString())
                // Consumed, so the WebView does not load the URL that the browser took.
                true
            }
        } ?: false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Only a GONE indicator is switched on; an INVISIBLE one is left as it is.
        if (indicator.visibility == View.GONE) indicator.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Only a VISIBLE indicator is hidden, mirroring onPageStarted.
        if (indicator.visibility == View.VISIBLE) indicator.visibility = View.GONE
    }

    /**
     * Saved credentials are used only when the handler allows it and exactly two strings
     * (username, password) come back. A null handler or view, or missing credentials, leads to the
     * dialog instead.
     */
    override fun onReceivedHttpAuthRequest(
        view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?,

    ) {
        if (handler?.useHttpAuthUsernamePassword() == true && view != null) {
            val credentials = view.getHttpAuthUsernamePassword(host, realm) ?: arrayOf()
            if (credentials.size == 2 && handler != null) {
                // Supply saved credentials
                handler.proceed(credentials[0], credentials[1])
                return
            }
        }
        // The dialog is shown even with a null handler; its listeners then have no handler to
        // proceed or cancel.
        showBasicAuthenticationDialog(handler, host, realm)
    }

    /**
     * checkCustomScheme
     */
    private fun checkCustomScheme(uri: Uri): Boolean {
        //カスタムスキーム piaapp を受信したら
        if (uri.scheme == CustomScheme.Scheme.PIAAPP.value) {
            // Each branch hides the indicator; the two coroutine branches do so only after their
            // response arrives on the main thread.
            when (LoginCustomScheme.checkCustomScheme(uri)) {
                // smapiAuthLogin's callback stores the login information in AppSettings, and the
                // Success data, when it is a non-null String, is a phone-link URL.
                Constants.LoginRequestType.LOGIN -> {
                    // ログイン成功の時
                    // UIスレッドを止めずに完了を待つ
                    GlobalScope.launch(Dispatchers.Main) {
                        // userIdを取得
                        val responseResult = action.smapiAuthLogin(this.coroutineContext) {
                            // ログイン情報を保持
                            AppSettings.get().loginInformation = it
                        }
                        //ログイン結果を取得
                        when (responseResult) {
                            is ResponseResult.Success -> {
                                indicator.visibility = View.GONE    // インジケーター非表示
                                // A null value means no phone linking is required, so the normal
                                // login path below runs.
                                val telAuthUrl = responseResult.data as String?
                                // 携帯電話連携のURLが返却された場合
                                telAuthUrl?.let {
                                    // データをセットして画面を終了
                                    val intent = Intent().apply {
                                        // TELAUTH plus the URL go back to the caller, and the
                                        // activity finishes without a database update or
                                        // device-token registration.
                                        putExtra("loginResultType", Constants.LoginEndType.TELAUTH)
                                        putExtra("loginTelAuthUrl", it)
                                    }
                                    activity.apply {
                                        setResult(LoginActivity.RESULT_CODE, intent)
                                        finish()
                                    }
                                } ?: run {
                                    //ログイン処理
                                    AppSettings.get().loginInformation?.let { loginInformation ->
                                        //DB更新
                                        databaseHelper.updateLoginInformation(loginInformation)

                                        //返却データ作成
                                        val intent = Intent().apply {
                                            // The result is set before accountIdCooperation
                                            // suspends, and activity.finish() runs only after that
                                            // lookup returns.
                                            putExtra("loginResultType", Constants.LoginEndType.SUCCESS)
                                        }
                                        activity.apply {
                                            setResult(LoginActivity.RESULT_CODE, intent)
                                        }
                                        // Suspends until the member-info lookup completes; the
                                        // device-token registration after it is asynchronous.
                                        accountIdCooperation(this.coroutineContext)
                                        deviceTokenRegister()
                                        LoginHelper.setLoginFlowFlg(false)
                                        activity.finish()
                                    }
                                        ?: run {
                                            // With no login information stored, this path makes no
                                            // setResult call and just registers the token, clears
                                            // the flag and finishes.
                                            deviceTokenRegister()
                                            LoginHelper.setLoginFlowFlg(false)
                                            activity.finish()
                                        }
                                }
                            }
                            is ResponseResult.Failure -> {
                                indicator.visibility = View.GONE    // インジケーター非表示
                                loginErrorHandling(responseResult.errorResult, this.coroutineContext)
                            }
                        }
                    }
                }
                Constants.LoginRequestType.TELAUTH -> {
                    // checkTelAuthResult gets deleteLoginInformation as its callback, so the
                    // action can wipe login data while it works out the result.
                    GlobalScope.launch(Dispatchers.Main) {
                        // 携帯電話連携結果を取得
                        val responseResult = withContext(this.coroutineContext) {
                            action.checkTelAuthResult(this.coroutineContext) {
                                deleteLoginInformation()
                            }
                        }
                        // 携帯電話連携結果の判定
                        when (responseResult) {
                            is ResponseResult.Success -> {
                                indicator.visibility = View.GONE    // インジケーター非表示
                                // The Boolean data is true only when the phone link succeeded.
                                if (responseResult.data) {
                                    // 携帯電話連携成功のパターン
                                    //ログイン処理
                                    val data = Intent()
                                    // Without login information, the intent has no
                                    // "loginResultType" extra but is still set as the result, and
                                    // the activity finishes.
                                    AppSettings.get().loginInformation?.let { loginInformation ->
                                        //DB更新
                                        databaseHelper.updateLoginInformation(loginInformation)

                                        //返却データ作成
                                        data.putExtra("loginResultType", Constants.LoginEndType.SUCCESS)
                                        accountIdCooperation(this.coroutineContext)
                                    }
                                    activity.setResult(LoginActivity.RESULT_CODE, data)
                                    deviceTokenRegister()
                                    LoginHelper.setLoginFlowFlg(false)
                                    activity.finish()
                                } else {
                                    // 携帯電話連携結果"false"の場合、エラーダイアログを表示
                                    deleteLoginInformation()
                                    errorDialogShow()
                                }
                            }
                            is ResponseResult.Failure -> {
                                indicator.visibility = View.GONE    // インジケーター非表示
                                // 携帯電話連携リトライの場合
                                if (responseResult.errorResult.result == ErrorResultPattern.RETRY_TEL_AUTH) {
                                    val errorResponseResult = action.fetchTelAuthURL(this.coroutineContext)
                                    when (errorResponseResult) {
                                        is ResponseResult.Success -> {
                                            // データをセットしてエラーダイアログを表示
                                            val intent = Intent().apply {
                                                putExtra("loginResultType", Constants.LoginEndType.TELAUTH)
                                                putExtra("loginTelAuthUrl", errorResponseResult.data)
                                            }
                                            activity.setResult(LoginActivity.RESULT_CODE, intent)
                                            errorDialogTelAuthShow()
                                        }
                                        is ResponseResult.Failure -> {
                                            errorDialogShow()
                                        }
                                    }
                                } else {
                                    // Any other failure clears the stored login information before
                                    // the generic error dialog.
                                    deleteLoginInformation()
                                    errorDialogShow()
                                }
                            }
                        }
                    }
                }
                Constants.LoginRequestType.GOOGLE -> {
                    indicator.visibility = View.GONE    // インジケーター非表示
                    // google認証からの場合
                    val url = uri.query.orEmpty().substring(Constants.GOOGLE_LOGIN_QUERY_KEY.length, uri.query.orEmpty().length)
                    // Any exception while launching the Custom Tab falls back to the generic error
                    // dialog, whose button finishes the activity.
                    try {
                        val customTabsIntent = CustomTabsIntent.Builder().build()
                        customTabsIntent.launchUrl(activity, url.toUri())
                    } catch (e: Exception){
                        errorDialogShow()
                    }
                }
                // Only hides the indicator; the true return below still stops the WebView from
                // loading the link.
                Constants.LoginRequestType.MEMBER_TEMP_REGIST -> {
                    indicator.visibility = View.GONE    // インジケーター非表示
                }
                Constants.LoginRequestType.MAIL_RECEIVEBOX -> {
                    indicator.visibility = View.GONE    // インジケーター非表示
                    //メール受信箱
                    Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL).run {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // With no email app installed, ActivityNotFoundException is swallowed and
                        // the user stays on the login page.
                        try {
                            activity.startActivity(this)
                        } catch (e: ActivityNotFoundException) {
                            // nothing to do. do not transition to mail application, because there is no mail application.
                        }
                    }
                }
                // The dialog's button recreates the activity, reloading the login screen, and the
                // login-flow flag is not cleared.
                Constants.LoginRequestType.AUTH -> {
                    indicator.visibility = View.GONE    // インジケーター非表示
                    // ログインエラー画面の場合
                    errorDialogLoginShow()
                }
                // Login data is wiped before the dialog, whose button finishes the activity.
                Constants.LoginRequestType.ERROR -> {
                    indicator.visibility = View.GONE    // インジケーター非表示
                    // エラーダイアログを表示
                    deleteLoginInformation()
                    errorDialogShow()
                }
                else -> {
                    indicator.visibility = View.GONE    // インジケーター非表示
                }
            }
            // Every piaapp URL is consumed, including request types that fall into the else
            // branch.
            return true
        } else if (uri.scheme == CustomScheme.Scheme.TEL.value) {
            //電話アプリを開く
            indicator.visibility = View.GONE

            // An ACTION_VIEW intent for a tel: URI is handed to whichever app handles phone
            // numbers.
            val intent = Intent(Intent.ACTION_VIEW, uri.toString().toUri()).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // nothing to do. do not transition to phone application, because there is no phone application.
            }
            // Consumed whether or not an app started, so the WebView never tries to load a tel:
            // URL.
            return true
        }
        // Any other scheme is left for the WebView to load.
        return false
    }

    /**
     * デバイストークンの登録を行う
     */
    private fun deviceTokenRegister() {
        // The token arrives through a callback, and registration runs in a GlobalScope coroutine
        // on the default dispatcher, so it is not tied to this activity and can continue after
        // finish().
        NotificationHelper.getDeviceToken {
            GlobalScope.launch {
                NotificationHelper.deviceTokenRegisterExecutor(it)
            }
        }
    }

    /**
     * エラーダイアログを表示する
     */
    private fun errorDialogShow() {
        // Skipped while the activity is finishing; the button clears the login-flow flag, then
        // finishes.
        if (!activity.isFinishing) {
            val title = activity.getString(R.string.system_error_dialog_title)
            val message = activity.getString(R.string.system_error_dialog_message)
            val buttonText = activity.getString(R.string.system_error_dialog_button_text)
            SystemDialog.show(activity, SystemDialogData(title, message, buttonText, {
                LoginHelper.setLoginFlowFlg(false)
                activity.finish()
            }))
        }
    }

    /**
     * ログインエラーダイアログを表示する
     */
    private fun errorDialogLoginShow() {
        // The button recreates the activity so the login page starts again instead of closing.
        if (!activity.isFinishing) {
            val title = activity.getString(R.string.system_error_dialog_title)
            val message = activity.getString(R.string.system_error_dialog_message)
            val buttonText = activity.getString(R.string.system_error_dialog_button_text)
            SystemDialog.show(activity, SystemDialogData(title, message, buttonText, {
                activity.recreate()
            }))
        }
    }

    /**
     * 携帯電話連携エラーダイアログを表示する
     */
    private fun errorDialogTelAuthShow() {
        // The button only finishes the activity, so any result set just before, such as the
        // TELAUTH URL, is what the caller receives.
        if (!activity.isFinishing) {
            val title = activity.getString(R.string.system_error_dialog_title)
            val message = activity.getString(R.string.system_error_dialog_message)
            val buttonText = activity.getString(R.string.system_error_dialog_button_text)
            SystemDialog.show(activity, SystemDialogData(title, message, buttonText, {
                activity.finish()
            }))
        }
    }

    /**
     * ログインできなかった場合のダイアログを表示する
     */
    private fun errorDialogNotTelRegistered() {
        if (!activity.isFinishing) {
            val title = activity.getString(R.string.not_login_title)
            val message = activity.getString(R.string.not_login_message)
            val buttonText = activity.getString(R.string.system_error_dialog_button_text)
            SystemDialog.show(activity, SystemDialogData(title, message, buttonText, {
                // The account domain from AppSettings plus a fixed path gives the profile-update
                // page, opened in the external browser before the activity closes.
                val authUrl = AppSettings.get().getDomain(Constants.DomainType.ACCOUNT_PIA.value) + "/pia/account/profile_update.do"
                // ブラウザでプロフィール更新画面を開く
                TransitionHelper.openBrowser(activity, authUrl)
                activity.finish()
            }))
        }
    }

    /**
     * ログインできなかった場合のダイアログを表示する
     */
    private fun errorDialogNotWarningPassword() {
        if (!activity.isFinishing) {
            val title = activity.getString(R.string.login_wrong_title)
            val message = activity.getString(R.string.login_wrong_message)
            val buttonText = activity.getString(R.string.system_error_dialog_button_text)
            // The only action is closing the activity; the login-flow flag is left unchanged.
            SystemDialog.show(activity, SystemDialogData(title, message, buttonText, {
                activity.finish()
            }))
        }
    }

    /**
     * 認証情報を削除する
     */
    fun deleteLoginInformation() {
        // The callback runs first, then the AppSettings copy is cleared, so both stores are
        // emptied by each call.
        deleteLoginInformationCallback.invoke()
        AppSettings.get().loginInformation = null
    }

    /**
     * Basic認証ダイアログを表示する
     */
    private fun showBasicAuthenticationDialog(handler: HttpAuthHandler?, host: String?, realm: String?) {
        // Null host or realm become empty strings; the field is assigned before show() so it
        // already refers to the visible dialog.
        BasicAuthenticationDialog(activity, host ?: "", realm ?: "").apply {
            basicAuthenticationDialog = this
            setOkListener(object : BasicAuthenticationDialog.OkListener {
                override fun onOk(host: String, realm: String, username: String, password: String) {
                    // The entered credentials are handed to the action first, then to the handler
                    // so the request proceeds.
                    action.setBasicAuthenticationData(host, realm, username, password)
                    handler?.proceed(username, password)
                    basicAuthenticationDialog = null
                }
            })
            setCancelListener(object : BasicAuthenticationDialog.CancelListener {
                override fun onCancel() {
                    // Cancelling tells the WebView to abort the authenticated request.
                    handler?.cancel()
                    basicAuthenticationDialog = null
                }
            })
            show()
        }
    }

    /**
     * ログインエラー時のコード別処理
     */
    private suspend fun loginErrorHandling(errorResult: ErrorResult, coroutineContext: CoroutineContext) {
        // RETRY_TEL_AUTH takes precedence over the response code; its handling matches the retry
        // path in the TELAUTH branch.
        if (errorResult.result == ErrorResultPattern.RETRY_TEL_AUTH) {
            // 携帯電話認証のURLを取得する
            val errorResponseResult = action.fetchTelAuthURL(coroutineContext)
            when (errorResponseResult) {
                is ResponseResult.Success -> {
                    // データをセットして確認ダイアログを表示
                    val intent = Intent().apply {
                        putExtra("loginResultType", Constants.LoginEndType.TELAUTH)
                        putExtra("loginTelAuthUrl", errorResponseResult.data)
                    }
                    activity.setResult(LoginActivity.RESULT_CODE, intent)
                    errorDialogTelAuthShow()
                }
                is ResponseResult.Failure -> {
                    errorDialogShow()
                }
            }
        } else {
            // エラーコード別にダイアログを表示する
            errorResult.responseCodeType?.let {
                // Phone number not registered goes to the profile-update dialog, an invalid login
                // to the recreate dialog, a wrong password to the close dialog, and any other code
                // or a null code to the generic dialog.
                when (it) {
                    Constants.ResponseCodeType.ERROR_NTMEMB_TELNO_NOT_REGISTERED -> {
                        errorDialogNotTelRegistered()
                    }
                    Constants.ResponseCodeType.INVALID_LOGIN -> {
                        errorDialogLoginShow()
                    }
                    Constants.ResponseCodeType.INVALID_AUTH_WRONG_PASSWORD -> {
                        errorDialogNotWarningPassword()
                    }
                    else -> {
                        errorDialogShow()
                    }
                }
            } ?: run {
                errorDialogShow()
            }
        }
    }

    /**
     * account id cooperation.
     */
    private suspend fun accountIdCooperation(coroutineContext: CoroutineContext) {
        // withContext with the caller's own context runs fetchMemberInfo in that same context and
        // waits for its result.
        val memberInfoResult = withContext(coroutineContext) {
            // 会員情報を取得
            action.fetchMemberInfo()
        }
        // Only a successful member lookup passes the login ID to AldabexHelper; a failure is
        // ignored.
        if (memberInfoResult is ResponseResult.Success) {
            // A Success whose get() is null passes nothing on.
            memberInfoResult.get()?.let { AldabexHelper.accountIdCooperation(it.loginId) }
        }
    }
}
