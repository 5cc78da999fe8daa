/*
 * Hosts a login web page in a WebView and reports to the caller how the login ended, through a
 * result Intent. Callers start it through StartActivityResult, which packs ActivityInput into
 * extras. onCreate reads those extras, sets up cookies, attaches LoginWebViewClient, then either
 * loads the given url or asks LoginHelper to build one, showing a maintenance or error dialog if
 * that fails. Close, skip and the system back gesture each clear the login flow flag, drop the
 * stored login information and return RESULT_CODE with a boolean extra, which parseResult maps to
 * ActivityResult. The companion flag startedFlg is shared by all instances, so an instance that
 * starts while it is set finishes at once.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.DatabaseHelper
import jp.co.lanvavio.ticketpia.data.helper.FirebaseHelper
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.RequestHelper
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialog
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialogData
import jp.co.lanvavio.ticketpia.domain.model.webViewClient.CustomWebChromeClient
import jp.co.lanvavio.ticketpia.domain.model.webViewClient.LoginWebViewClient
import jp.co.lanvavio.ticketpia.presentation.action.LoginWebViewAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * ログイン機能
 */
class LoginActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Launch parameters; an empty url makes onCreate build the login URL from loginId, and
     * isFirstBoot shows the skip button instead of close.
     */
    data class ActivityInput(
        val url: String = "",
        val loginId: String = "",
        val googleLogin: Boolean = false,
        val isFirstBoot: Boolean = false,
        val transitionSourceInformation: Constants.TransitionSourceInformation = Constants.TransitionSourceInformation.NORMAL
    )

    /**
     * Outcomes parseResult can report; when the returned intent carries none of the matching
     * extras, the caller receives null instead.
     */
    sealed class ActivityResult {
        object Success : ActivityResult()
        object Skipped : ActivityResult()
        object Closed : ActivityResult()
        data class TelAuth(val url: String) : ActivityResult()
    }

    /**
     * Turns ActivityInput into extras on the way in and result extras into ActivityResult on the
     * way out; resultCode is not consulted.
     */
    class StartActivityResult : ActivityResultContract<ActivityInput, ActivityResult?>() {
        override fun createIntent(context: Context, input: ActivityInput): Intent {
            return Intent(
                context,
                LoginActivity::class.java
            ).apply {
                putExtra(REQUEST_PARAM_URL, input.url)
                putExtra(REQUEST_PARAM_LOGIN_ID, input.loginId)
                putExtra(REQUEST_PARAM_GOOGLE_LOGIN, input.googleLogin)
                putExtra(REQUEST_PARAM_IS_FIRST_BOOT, input.isFirstBoot)
                // The enum is sent as its int value because onCreate reads it back with
                // getIntExtra, defaulting to NORMAL.
                putExtra(REQUEST_PARAM_TRANSITION_SOURCE_INFORMATION, input.transitionSourceInformation.value)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult? {
            // From API 33 the typed overload is used; older versions cast with as?, so a value of
            // another type becomes null rather than throwing.
            val loginEndType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra(RESULT_PARAM_LOGIN_RESULT_TYPE, Constants.LoginEndType::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getSerializableExtra(RESULT_PARAM_LOGIN_RESULT_TYPE) as? Constants.LoginEndType
            }
            // A finish without setResult leaves intent null, so every flag becomes false and the
            // result is null, as after errorDialogShow.
            val loginSkip = intent?.getBooleanExtra(RESULT_PARAM_SKIP, false) ?: false
            val loginClose = intent?.getBooleanExtra(RESULT_PARAM_CLOSE, false) ?: false
            val telAuthUrl = intent?.getStringExtra(RESULT_PARAM_TEL_AUTH_URL) ?: ""

            // Checks run in order, so an end type wins over the skip and close flags; for example
            // SUCCESS together with loginClose=true yields Success, and TELAUTH without a URL
            // extra yields TelAuth("").
            return when {
                loginEndType == Constants.LoginEndType.SUCCESS -> ActivityResult.Success
                loginEndType == Constants.LoginEndType.TELAUTH -> ActivityResult.TelAuth(telAuthUrl)
                loginSkip -> ActivityResult.Skipped
                loginClose -> ActivityResult.Closed
                else -> null
            }
        }
    }

    companion object {
        const val AUTH_SESSION_NAME = "X_SM_AUTH_SESSID"
        const val REQUEST_PARAM_URL = "url"
        const val REQUEST_PARAM_LOGIN_ID = "loginId"
        const val REQUEST_PARAM_GOOGLE_LOGIN = "googleLogin"
        const val REQUEST_PARAM_IS_FIRST_BOOT = "isFirstBoot"
        const val REQUEST_PARAM_TRANSITION_SOURCE_INFORMATION = "transitionSrcInfo"
        const val RESULT_PARAM_LOGIN_RESULT_TYPE = "loginResultType"
        const val RESULT_PARAM_CLOSE = "loginClose"
        const val RESULT_PARAM_SKIP = "loginSkip"
        const val RESULT_PARAM_TEL_AUTH_URL = "loginTelAuthUrl"
        const val RESULT_CODE = 101

        /**
         * 二重起動対策
         */
        var startedFlg = false

        /**クッキー */
        var cookie =""
    }

    /**
     * Parent of the coroutines launched through this scope; cancelled in onDestroy.
     */
    private val job = Job()

    /**
     * Coroutines launched here run on the main thread, so their view work needs no thread switch.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    private var systemDialog: Dialog? = null

    private lateinit var firebaseHelper: FirebaseHelper
    private lateinit var action: LoginWebViewAction
    val loginHelper = LoginHelper()
    val requestHelper = RequestHelper()
    lateinit var databaseHelper: DatabaseHelper
    private var isFirstBoot = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A second instance started while one is open closes without a result, so its caller gets
        // null.
        if (startedFlg) {
            finish()
            return
        }
        startedFlg = true

        setContentView(R.layout.activity_login)

        firebaseHelper = FirebaseHelper.getInstance(this)

        // OSで戻る操作を検知するリスナ
        onBackPressedDispatcher.addCallback {
            // Back press is handled as a close: flow flag off, login data dropped, loginClose
            // returned.
            LoginHelper.setLoginFlowFlg(false)
            deleteLoginInformation()
            val intent = Intent()
            intent.putExtra(RESULT_PARAM_CLOSE, true)
            setResult(RESULT_CODE, intent)
            finish()
        }

        val url: String = intent.getStringExtra(REQUEST_PARAM_URL) ?: ""
        val loginId: String = intent.getStringExtra(REQUEST_PARAM_LOGIN_ID) ?: ""
        val googleLogin: Boolean = intent.getBooleanExtra(REQUEST_PARAM_GOOGLE_LOGIN, false)
        // Read as an int because createIntent stores the enum's value.
        val transitionSrcInfo = intent.getIntExtra(REQUEST_PARAM_TRANSITION_SOURCE_INFORMATION, Constants.TransitionSourceInformation.NORMAL.value)
        val webView = findViewById<WebView>(R.id.login)

        // Must be set before setItem, which picks between the skip and close buttons from it.
        isFirstBoot = intent.getBooleanExtra(REQUEST_PARAM_IS_FIRST_BOOT, false)

        setItem()

        // ログイン処理フローフラグのセット
        LoginHelper.setLoginFlowFlg(true)

        // Cookie settings are process-wide, so they also affect other WebViews in the app.
        val cookieManager = CookieManager.getInstance()
        // クッキー系の設定
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)

        // Google login reuses the cookie string held in the companion for the target url; every
        // other login starts from an empty cookie store.
        if (googleLogin) {
            webView.settings.setAllowUniversalAccessFromFileURLs(true)
            cookieManager.setCookie(url, cookie)
        } else {
            // デバイスに保存されている、全てのクッキーの削除
            cookieManager.removeAllCookies {}
        }

        // Flushes the cookie changes to persistent storage before the first page load.
        cookieManager.flush()

        action = LoginWebViewAction(webView = webView, loginHelper = loginHelper)

        val constraintLayout = findViewById<ConstraintLayout>(R.id.loading_indicator)

        // The last argument deletes stored login information in a NonCancellable coroutine, which
        // is not a child of job, so job.cancel in onDestroy does not stop it.
        webView.webViewClient = LoginWebViewClient(
            this,
            action,
            constraintLayout,
            { launch(NonCancellable) { databaseHelper.deleteLoginInformation() } }
        )
        webView.webChromeClient = CustomWebChromeClient(this, false)
        webView.settings.javaScriptEnabled = true
        webView.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // Assigned after the listeners and the client callback that use it are registered; they
        // cannot run until onCreate has returned.
        databaseHelper = DatabaseHelper(application)

        // Appends an app marker and the app version to the default user agent.
        webView.settings.userAgentString = webView.settings.userAgentString + " PIASPAPL/AND/" + AppSettings.get().appVersion
        webView.clearCache(true)

        // With no url passed in, the login URL is requested from LoginHelper using loginId and the
        // transition source.
        if (url.isEmpty()) {
            launch {
                when (val result = withContext(coroutineContext) {
                    loginHelper.createLoginUrl(loginId, transitionSrcInfo)
                }) {
                    is ResponseResult.Success -> webView.loadUrl(result.data)
                    is ResponseResult.Failure -> {
                        when (result.errorResult.result) {
                            ErrorResultPattern.MAINTENANCE -> {
                                // A maintenance response without a URL ends the coroutine with no
                                // dialog; otherwise the dialog button recreates the activity to
                                // retry. onDestroy resets startedFlg, so the recreated instance
                                // passes the duplicate check.
                                maintenance(result.errorResult.url ?: return@launch) {
                                    recreate()
                                }
                            }
                            else -> errorDialogShow()
                        }
                    }
                }
            }
        } else {
            webView.loadUrl(url)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only on first display.
        firebaseHelper.setScreenName(GAList.ScreenName.WEB_VIEW_LOGIN)
    }

    override fun onDestroy() {
        // Cleared so a later launch is not refused by the check in onCreate.
        startedFlg = false

        // システムダイアログが起動していたら削除
        systemDialog?.dismiss()
        // Cancels the coroutines launched in this scope; deletions started with NonCancellable
        // keep running.
        job.cancel()
        super.onDestroy()
    }

    override fun finish() {
        startedFlg = false
        super.finish()
    }

    /**
     * 画面の表示、押下処理
     */
    private fun setItem() {

        // navibar部分
        val closeText = findViewById<ImageView>(R.id.close)

        // スキップ部分
        val skip = findViewById<TextView>(R.id.skip)

        // On first boot the close icon is hidden, the header is aligned right, and skip returns
        // loginSkip instead of loginClose.
        if (isFirstBoot) {
            val navibarIntegrationHeaderLayout: LinearLayout =
                findViewById(R.id.login_webview_header)
            closeText.visibility = View.GONE

            navibarIntegrationHeaderLayout.gravity = Gravity.RIGHT

            skip?.setOnSingleClickListener {
                LoginHelper.setLoginFlowFlg(false)
                deleteLoginInformation()
                val intent = Intent()
                intent.putExtra(RESULT_PARAM_SKIP, true)
                setResult(RESULT_CODE, intent)
                finish()
            }
        } else if (!isFirstBoot) {
            // Otherwise skip is hidden and the close icon returns loginClose, the same result as
            // the back gesture.
            skip.visibility = View.GONE

            closeText?.setOnSingleClickListener {
                LoginHelper.setLoginFlowFlg(false)
                deleteLoginInformation()
                val intent = Intent()
                intent.putExtra(RESULT_PARAM_CLOSE, true)
                setResult(RESULT_CODE, intent)
                finish()
            }
        }
    }

    /**
     * システムエラーダイアログ
     */
    fun errorDialogShow() {
        // The button only ends the flow and finishes, without setResult, so the caller's
        // parseResult returns null.
        val title = getString(R.string.system_error_dialog_title)
        val message = getString(R.string.system_error_dialog_message)
        val buttonText = getString(R.string.system_error_dialog_button_text)
        val systemDialogData = SystemDialogData(title, message, buttonText, {
            LoginHelper.setLoginFlowFlg(false)
            finish()
        })

        // Skips the dialog when the activity is already finishing, to avoid showing it on a window
        // that is going away.
        if (!this.isFinishing) {
            SystemDialog.show(this, systemDialogData)
        }
    }

    /**
     * maintenanceのダイアログを作成し表示する
     *
     * @param url メンテナンスURL
     * @param maintenanceAction ダイアログのボタン押下時の処理
     */
    fun maintenance(url: String, maintenanceAction: () -> Unit) {
        // Fetches the dialog title and message from url; if that request fails, a fixed title with
        // no message is shown instead, and both buttons run maintenanceAction.
        launch {
            val buttonText = getString(R.string.version_up_dialog_button)

            when (val response = withContext(coroutineContext) {
                requestHelper.maintenanceGetRequest(url)
            }) {
                is ResponseResult.Success -> {
                    val title = response.data.title
                    val message = response.data.message
                    val systemDialogData = SystemDialogData(title, message, buttonText, {
                        maintenanceAction()
                    })

                    if (!this@LoginActivity.isFinishing) {
                        SystemDialog.show(this@LoginActivity, systemDialogData)
                    }
                }
                is ResponseResult.Failure -> {
                    val title = getString(R.string.version_up_dialog_title)
                    val systemDialogData = SystemDialogData(title, null, buttonText, {
                        maintenanceAction()
                    })

                    if (!this@LoginActivity.isFinishing) {
                        SystemDialog.show(this@LoginActivity, systemDialogData)
                    }
                }
            }
        }
    }

    /**
     * The database row is deleted in a NonCancellable coroutine that outlives job.cancel when
     * finish leads to onDestroy. The in-memory login information is cleared at once, possibly
     * before the database deletion completes.
     */
    private fun deleteLoginInformation() {
        launch(NonCancellable) {
            databaseHelper.deleteLoginInformation()
        }
        AppSettings.get().loginInformation = null
    }
}
