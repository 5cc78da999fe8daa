/*
 * Base fragment that screens extend with their generated ViewBinding type. It acts as a coroutine
 * scope whose coroutines run on the main dispatcher. A subclass calls initialize with its ViewName
 * once created; that value then drives tab-bar visibility, back-button handling, analytics and the
 * token check in onStart. When returning from background while logged in, onStart refreshes the
 * app token between the beforeAppTokenUpdate and completionAppTokenUpdate hooks. The shared
 * background flag is set in onSaveInstanceState and cleared in onResume, and it also stops the
 * maintenance and error dialogs from appearing.
 */
package jp.co.lanvavio.ticketpia.presentation.controller.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.Picasso
import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.Constants.DeepLinkHost
import jp.co.lanvavio.ticketpia.data.constant.Constants.TabBar
import jp.co.lanvavio.ticketpia.data.constant.Constants.ViewName
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.constant.GAList.ScreenName
import jp.co.lanvavio.ticketpia.data.helper.DatabaseHelper
import jp.co.lanvavio.ticketpia.data.helper.FirebaseHelper
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.ProbanceHelper
import jp.co.lanvavio.ticketpia.data.helper.RequestHelper
import jp.co.lanvavio.ticketpia.data.helper.TabBarHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.MaintenanceMessage
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialog
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialogData
import jp.co.lanvavio.ticketpia.presentation.controller.LoginActivity
import jp.co.lanvavio.ticketpia.presentation.controller.LotRlsFragment
import jp.co.lanvavio.ticketpia.presentation.controller.RlsFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * パラメータはView Bindingのクラスを想定
 */
open class CommonFragment<Binding : ViewBinding> : Fragment(),
    CoroutineScope {

    /**
     * Parent job of every coroutine started with launch in this class, so all of them share one
     * lifetime.
     */
    private val job: CompletableJob = Job()

    /**
     * Adding Dispatchers.Main makes each launch block here run on the UI thread, which the view,
     * dialog and navigation calls inside them rely on.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    /**
     * ViewBindingの生成されたクラスが入ることを想定してる
     */
    private var contentView: Binding? = null

    /**
     * DB用のヘルパ
     */
    lateinit var dataBaseHelper: DatabaseHelper

    /**
     * Firebase用のヘルパ
     */
    lateinit var firebaseHelper: FirebaseHelper

    /**
     * Probance用ヘルパ
     */
    lateinit var probanceHelper: ProbanceHelper

    /**
     * HTTPリクエスト用のヘルパ
     */
    val requestHelper = RequestHelper()

    /**
     * どのView or Fragmentか
     */
    private var viewName: ViewName = ViewName.NONE

    /**
     * メンテナンスダイアログ
     */
    internal var maintenanceDialog: Dialog? = null

    /**
     * ログインアクティビティのランチャー
     */
    protected val loginActivityLauncher: ActivityResultLauncher<LoginActivity.ActivityInput> = registerForActivityResult(
        LoginActivity.StartActivityResult()
    ) {
        // The launcher is registered as a field initializer because registerForActivityResult must
        // be called before the fragment reaches STARTED. No result (e.g. back) counts as closed.
        onLoginActivityResult(it ?: LoginActivity.ActivityResult.Closed)
    }

    /**
     * ログインアクティビティ起動後のコールバックメソッド
     *
     * @param activityResult LoginActivityからの戻り値
     */
    protected open fun onLoginActivityResult(activityResult: LoginActivity.ActivityResult) {}

    /**
     * Dismisses a maintenance dialog still on screen so it does not outlive the fragment that
     * showed it.
     */
    override fun onDestroy() {
        maintenanceDialog?.dismiss()

        super.onDestroy()
    }

    /**
     * 共通の初期化、View or Fragmentの画面ごとのinitializedの前に実行
     * 各frameworkのonCreated以降に呼ばないと正常に動かない可能性があるので注意
     */
    fun initialize(viewName: ViewName) {
        // Stored first because onViewCreated and onStart branch on it; if initialize has not run
        // yet, viewName is still NONE and those take their default branches.
        this.viewName = viewName

        // Each helper is built at most once; the isInitialized checks let initialize be called
        // again without replacing instances. With no activity attached, dataBaseHelper stays
        // unset.
        if (!this::dataBaseHelper.isInitialized) {
            activity?.application?.let {
                dataBaseHelper = DatabaseHelper(it)
            }
        }

        if (!this::firebaseHelper.isInitialized) {
            activity?.let {
                firebaseHelper = FirebaseHelper.getInstance(it)
            }
        }

        // Reads dataBaseHelper directly, so initialize needs an attached activity; otherwise this
        // read throws UninitializedPropertyAccessException.
        if (!this::probanceHelper.isInitialized) {
            probanceHelper = ProbanceHelper.getInstance(
                this@CommonFragment.dataBaseHelper
            )
        }

        // Runs last so that firebaseHelper is set, since sendPageView silently skips when it is
        // not.
        sendPageView()
    }

    /**
     * メンテナンス情報を取得してメンテナンスダイアログを表示
     *
     * @param url メンテナンス情報のURL
     * @param maintenanceAction ダイアログのOKボタン押下時の処理
     */
    fun maintenance(url: String, maintenanceAction: () -> Unit) {
        // The maintenance request runs in a coroutine of this fragment, and the dialog is requested
        // once it returns.
        launch {

            // Captured before the request, so a fragment already detached when the coroutine
            // starts shows nothing.
            val context = context ?: return@launch

            val okButtonText = getString(R.string.version_up_dialog_button)
            // withContext with the coroutine's own context does not switch dispatcher; any move
            // off the main thread is left to maintenanceGetRequest.
            val result = withContext(coroutineContext) {
                requestHelper.maintenanceGetRequest(url)
            }
            // Both outcomes show a dialog that runs maintenanceAction on OK: success uses the
            // server's title and message, and failure uses a fixed title with no message.
            when (result) {
                is ResponseResult.Success<MaintenanceMessage> -> {
                    SystemDialogData(
                        result.data.title,
                        result.data.message,
                        okButtonText,
                        { maintenanceAction() }
                    ).let {
                        showMaintenanceDialog(context, it)
                    }
                }
                is ResponseResult.Failure -> {
                    SystemDialogData(
                        getString(R.string.version_up_dialog_title),
                        null,
                        okButtonText,
                        { maintenanceAction() }
                    ).let {
                        showMaintenanceDialog(context, it)
                    }
                }
            }
        }
    }

    /**
     * タブバーと戻るボタンの初期化
     *
     * @param view Viewのインスタンス
     * @param savedInstanceState 設定クラス
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before the activity null check; initializeTabBar does its own null check.
        initializeTabBar(viewName)

        // If the fragment has no activity, tab listeners and back handling are simply not set up.
        var activity = this.activity ?: return

        setTabTransition(activity, view)

        // addCallback(this) ties each callback to this fragment's lifecycle. Root tabs and the
        // splash screen finish the activity on back, RLS screens ask the fragment whether popping
        // is allowed, and every other screen pops.
        when (viewName) {
            ViewName.TOP, ViewName.TODO_LIST,
            ViewName.NEW_INFORMATION, ViewName.HISTORY, ViewName.MENU,
            ViewName.SPLASH -> {
                requireActivity().onBackPressedDispatcher
                    .addCallback(this) {
                        activity.finish()
                    }
            }
            ViewName.RLS -> {
                requireActivity().onBackPressedDispatcher
                    .addCallback(this) {
                        // The cast holds only if ViewName.RLS is used solely by RlsFragment; any
                        // other class throws ClassCastException here.
                        if ((this@CommonFragment as RlsFragment).checkPopTransition()) {
                            TransitionHelper.popTransition(view)
                        }
                    }
            }
            ViewName.LOT_RLS -> {
                requireActivity().onBackPressedDispatcher
                    .addCallback(this) {
                        // Same pattern as RLS; ViewName.LOT_RLS must be used only by
                        // LotRlsFragment.
                        if ((this@CommonFragment as LotRlsFragment).checkPopTransition()) {
                            TransitionHelper.popTransition(view)
                        }
                    }
            }
            else -> {
                requireActivity().onBackPressedDispatcher
                    .addCallback(this) {
                        TransitionHelper.popTransition(view)
                    }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val activity = getActivity() ?: return

        // onStart runs before onResume, so a flag set by onSaveInstanceState is still true here.
        // Example: backgrounding from TOP sets the flag, returning calls onStart, and the token
        // refresh runs; the splash screen and an ongoing login flow are excluded.
        if (AppSettings.get().isBackgroundFlg &&
            LoginHelper.checkLogin() && !LoginHelper.loginFlowFlg &&
            viewName != ViewName.SPLASH
        ) {
            // completionAppTokenUpdate follows on success and on non-maintenance failures, but for
            // UNAUTHENTICATED only when the dialog's OK is pressed; the maintenance path never
            // calls it.
            beforeAppTokenUpdate()

            launch {
                val result = withContext(coroutineContext) {
                    LoginHelper.updateAppToken(requestHelper)
                }
                when (result) {
                    is ResponseResult.Success<String?> -> {
                        // 更新したアプリトークンを次の起動のために保存する
                        AppSettings.get().loginInformation?.let { dataBaseHelper.updateLoginInformation(it) }
                        // A non-null screen name from the refresh means: navigate home with that
                        // name and reset the tab bar to TOP. Null leaves the current screen as it
                        // is.
                        val screenName = result.data
                        if (screenName != null) {
                            // The view can be gone by the time the request returns; navigation is
                            // then skipped but the completion hook still runs.
                            val view = view
                            if (view != null) {
                                TransitionHelper.transition(
                                    view,
                                    NavigationDirections.navigationToHome(
                                        true,
                                        screenName
                                    )
                                )
                                // タブバーをトップにセット
                                val navigationView =
                                    activity.findViewById<BottomNavigationView>(
                                        R.id.navigation
                                    )
                                TabBarHelper.setTabBarItemIcon(
                                    activity,
                                    navigationView,
                                    TabBar.TOP
                                )
                                TransitionHelper.setSavedTabBar(
                                    TabBar.TOP
                                )
                            }
                        }
                        completionAppTokenUpdate()
                    }
                    is ResponseResult.Failure -> {
                        when (result.errorResult.result) {
                            ErrorResultPattern.UNAUTHENTICATED -> {
                                // Logs out, then deletes stored login info in its own coroutine,
                                // but only if the database helper exists.
                                LoginHelper.logout(requestHelper)
                                safeDataBaseHelper { helper ->
                                    launch {
                                        helper.deleteLoginInformation()
                                    }
                                }
                                // This dialog is suppressed when the activity is finishing or
                                // backgrounded, and then its callback, and so the completion hook,
                                // never runs.
                                showUnauthenticatedErrorDialog {
                                    completionAppTokenUpdate()
                                }
                            }
                            ErrorResultPattern.MAINTENANCE -> {
                                // A missing URL returns from the whole coroutine, so no dialog is
                                // shown and no completion hook runs.
                                val url = result.get().url ?: return@launch

                                // Empty action: OK only dismisses the dialog.
                                maintenance(url) {}
                            }
                            else -> {
                                completionAppTokenUpdate()
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        } else {
            // Keeps the hook contract when no refresh is needed. Dispatchers.Main queues the
            // block, so the hook runs after onStart returns, not inside it.
            launch {
                completionAppTokenUpdate()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Clearing the shared flag here lets dialogs show again and stops the next onStart from
        // refreshing.
        AppSettings.get().isBackgroundFlg = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The flag lives in the AppSettings singleton, so it is shared by every fragment, not only
        // this one.
        AppSettings.get().isBackgroundFlg = true
    }

    /**
     * トークンの更新前処理
     * 共通処理では実装なし
     */
    open fun beforeAppTokenUpdate() {}

    /**
     * トークンの更新後処理
     * 共通処理では実装なし
     */
    open fun completionAppTokenUpdate() {}

    /**
     * 各ビュー個別の初期化
     */
    open fun viewLoad() {}

    /**
     * タブバーの初期化
     */
    private fun initializeTabBar(viewName: ViewName) {
        activity?.let { fragmentActivity ->
            fragmentActivity.findViewById<BottomNavigationView>(R.id.navigation).let { bottomNavigationView ->
                when (viewName) {
                    // These screens hide the tab bar with INVISIBLE, which keeps its layout space,
                    // while every other screen shows it.
                    ViewName.SPLASH, ViewName.RLS, ViewName.LOT_RLS,
                    ViewName.WEB_VIEW_POPUP, ViewName.LOGIN_WEB_VIEW -> {
                        bottomNavigationView.visibility = View.INVISIBLE
                    }
                    else -> {
                        bottomNavigationView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * メンテナンスダイアログ表示（表示中の場合は何もしない）
     *
     * @param context コンテキスト
     * @param data ダイアログの表示内容
     */
    fun showMaintenanceDialog(context: Context, data: SystemDialogData) {
        // At most one maintenance dialog at a time; a second call while one is open is dropped.
        if (maintenanceDialog != null) {
            return
        }

        // Null activity gives null, which is not false, so it returns. A finishing or backgrounded
        // activity gives true and also returns. The dialog is shown only when the result is false.
        if (activity?.let { it.isFinishing || AppSettings.get().isBackgroundFlg } != false) {
            return
        }

        // The OK wrapper clears the field before running the caller's callback, so a later
        // maintenance call can show a new dialog.
        maintenanceDialog = SystemDialog.show(
            context,
            SystemDialogData(
                data.title,
                data.message,
                data.okButtonText,
                {
                    maintenanceDialog = null
                    data.okCallback()
                }
            )
        )
    }

    /**
     * タブバーの各タブ押下時の遷移を設定
     */
    private fun setTabTransition(activity: Activity, view: View) {
        // Each tab listener clears the back stack except the top entry, navigates, updates the
        // icon and records the saved tab. The listeners capture this fragment's view, and each
        // newly created view sets them again.
        val bottomNavigationView =
            activity.findViewById<BottomNavigationView>(R.id.navigation)

        bottomNavigationView.menu.getItem(
            TabBar.TOP.index
        ).setOnMenuItemClickListener {
            TransitionHelper.deleteBackStackSaveTop()
            TransitionHelper.transition(view, NavigationDirections.navigationToHome())
            TabBarHelper.setTabBarItemIcon(
                activity,
                bottomNavigationView,
                TabBar.TOP
            )
            TransitionHelper.setSavedTabBar(TabBar.TOP)
            // Returning true marks the click as handled by this listener.
            return@setOnMenuItemClickListener true
        }

        bottomNavigationView.menu.getItem(
            TabBar.NEW_INFORMATION.index
        ).setOnMenuItemClickListener {
            TransitionHelper.deleteBackStackSaveTop()
            TransitionHelper.transition(
                view,
                NavigationDirections.navigationToNewInformation()
            )
            TabBarHelper.setTabBarItemIcon(
                activity,
                bottomNavigationView,
                TabBar.NEW_INFORMATION
            )
            TransitionHelper.setSavedTabBar(TabBar.NEW_INFORMATION)
            return@setOnMenuItemClickListener true
        }

        bottomNavigationView.menu.getItem(
            TabBar.TODO_LIST.index
        ).setOnMenuItemClickListener {
            TransitionHelper.deleteBackStackSaveTop()
            TransitionHelper.transition(view, NavigationDirections.navigationToTodoList())
            TabBarHelper.setTabBarItemIcon(
                activity,
                bottomNavigationView,
                TabBar.TODO_LIST
            )
            TransitionHelper.setSavedTabBar(TabBar.TODO_LIST)
            return@setOnMenuItemClickListener true
        }

        bottomNavigationView.menu.getItem(
            TabBar.HISTORY.index
        ).setOnMenuItemClickListener {
            TransitionHelper.deleteBackStackSaveTop()
            TransitionHelper.transition(view, NavigationDirections.navigationToHistoryPager())
            TabBarHelper.setTabBarItemIcon(
                activity,
                bottomNavigationView,
                TabBar.HISTORY
            )
            TransitionHelper.setSavedTabBar(TabBar.HISTORY)
            return@setOnMenuItemClickListener true
        }

        bottomNavigationView.menu.getItem(
            TabBar.MENU.index
        ).setOnMenuItemClickListener {
            TransitionHelper.deleteBackStackSaveTop()
            TransitionHelper.transition(view, NavigationDirections.navigationToMenu())
            TabBarHelper.setTabBarItemIcon(
                activity,
                bottomNavigationView,
                TabBar.MENU
            )
            TransitionHelper.setSavedTabBar(TabBar.MENU)
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * ディープリンクや保存済みのバックスタックから画面遷移を復元
     *
     * @param view 遷移元のView
     */
    fun restoreTransition(view: View) {
        var activity = this.activity ?: return
        val intent = activity.intent
        val intentUri = intent?.data

        // A Google-login deep link on the splash screen with nothing saved rebuilds the restore
        // data and selects the saved tab. Any other deep link on splash clears the back stack
        // instead.
        if (intentUri != null
            && intentUri.host == DeepLinkHost.GOOGLE_LOGIN.value
            && viewName == ViewName.SPLASH
            && TransitionHelper.savedBackStack.isEmpty()) {
            TransitionHelper.createTransitionRestoreData()
            // タブバーを保存されたタブにセット
            val navigationView = activity.findViewById<BottomNavigationView>(R.id.navigation)
            TabBarHelper.setTabBarItemIcon(activity, navigationView, TransitionHelper.savedTabBar)
        } else if (intentUri != null && viewName == ViewName.SPLASH) {
            TransitionHelper.deleteBackStack()
        }

        // Drops as many leading characters as the key has, without checking that they match. For
        // example, a key of length n and a query of n+k characters gives the last k; a query
        // shorter than the key makes substring throw.
        if (TransitionHelper.savedBackStack.isEmpty() && intentUri != null
            && intentUri.host == DeepLinkHost.GOOGLE_LOGIN.value) {

            // クエリの先頭4文字を除いた文字列を取得
            val loginUrl = intentUri.query?.substring(Constants.GOOGLE_LOGIN_QUERY_KEY.length, intentUri.query!!.length) ?: return

            val input = LoginActivity.ActivityInput(
                loginUrl,
                googleLogin = true
            )
            loginActivityLauncher.launch(input)
            // Clearing the intent data stops the same link from starting login again on a later
            // restore.
            activity.intent?.data = null
            return
        }

        if (TransitionHelper.savedBackStack.isEmpty()) {
            return
        }

        // Each call consumes one saved direction. For example, stack [A, B] navigates to A and
        // leaves [B], so repeated calls replay the stack in order.
        val direction =  TransitionHelper.savedBackStack.first()
        TransitionHelper.savedBackStack.remove(direction)
        TransitionHelper.transition(view, direction)
    }

    /**
     * システムエラー発生時のダイアログ表示
     *
     * @param okCallback ダイアログのOKボタン押下時のコールバック
     */
    fun showSystemErrorDialog(okCallback: () -> Unit) {
        // Shows nothing when there is no activity or it is finishing or backgrounded. Unlike the
        // maintenance dialog, this one is not stored or limited to one instance.
        activity?.let {
            if (it.isFinishing || AppSettings.get().isBackgroundFlg) {
                return
            }
            SystemDialog.show(
                requireContext(), SystemDialogData(
                    getString(R.string.system_error_dialog_title),
                    getString(R.string.system_error_dialog_message),
                    getString(R.string.system_error_dialog_button_text),
                    okCallback
                )
            )
        }
    }

    /**
     * 未認証エラーの発生時のダイアログ表示
     *
     * @param okCallback ダイアログのOKボタン押下時のコールバック
     */
    fun showUnauthenticatedErrorDialog(okCallback: () -> Unit) {
        // Same guards as the system error dialog; when suppressed, okCallback is never invoked.
        activity?.let {
            if (it.isFinishing || AppSettings.get().isBackgroundFlg) {
                return
            }
            SystemDialog.show(
                requireContext(), SystemDialogData(
                    getString(R.string.unauthorized_error_title),
                    getString(R.string.unauthorized_error_message),
                    getString(R.string.system_error_dialog_button_text),
                    okCallback
                )
            )
        }
    }

    /**
     * コンテンツのViewを保持
     *
     * @param binding ViewBinding
     */
    fun setContentView(binding: Binding?) {
        // Holds whatever binding the subclass passes; it stays until replaced, including with
        // null.
        this.contentView = binding
    }

    /**
     * ViewBindingを取得
     */
    fun getContentView(): Binding? {
        return this.contentView
    }

    /**
     * 画像をセット
     *
     * @param view 表示先のImageView
     * @param url 画像のURL
     */
    fun setImage(view: ImageView, url: String?) {
        // Exceptions thrown while building the Picasso request are swallowed, so the caller never
        // sees an error; loading itself continues asynchronously.
        try {
            Picasso.get()
                .load(url)
                .into(view)

        } catch (e: Exception) {
        }
    }

    /**
     * ページビュー送信
     */
    private fun sendPageView() {
        // Screens without a mapping, such as NONE or the login web view, send no page view. For
        // example, MENU is reported as ScreenName.SETTING.
        val gaScreenName = when (viewName) {
            ViewName.TOP -> ScreenName.TOP
            ViewName.TODO_LIST -> ScreenName.TODO_LIST
            ViewName.NEW_INFORMATION -> ScreenName.NEW_INFORMATION
            ViewName.HISTORY -> ScreenName.HISTORY
            ViewName.MENU -> ScreenName.SETTING
            ViewName.SPLASH -> ScreenName.SPLASH
            ViewName.RLS -> ScreenName.RLS
            ViewName.LOT_RLS -> ScreenName.LOR_RLS
            ViewName.FAVORITE -> ScreenName.FAVORITE
            ViewName.WEB_VIEW_SLIDE -> ScreenName.WEB_VIEW_HISTORY
            ViewName.LOT_HISTORY -> ScreenName.LOT_HISTORY
            ViewName.SEARCH -> ScreenName.SEARCH
            ViewName.WEB_VIEW_ARTIST -> ScreenName.WEB_VIEW_ARTIST
            ViewName.WEB_VIEW_EVENT -> ScreenName.WEB_VIEW_EVENT
            ViewName.WEB_VIEW_POPUP_DETAIL -> ScreenName.WEB_VIEW_DETAIL
            else -> null
        }

        // Sent only if firebaseHelper was set, which initialize does before calling this.
        gaScreenName?.let { screenName ->
            safeFirebaseHelper { it.setScreenName(screenName) }
        }
    }

    /**
     * データベースヘルパ関数を実行
     *
     * @param handler 実行ブロック
     */
    internal fun safeDataBaseHelper(handler: (DatabaseHelper) -> Unit) {
        // Skips the handler silently when the helper was never created, such as when initialize
        // ran without an activity.
        if (this::dataBaseHelper.isInitialized) {
            handler.invoke(dataBaseHelper)
        }
    }

    /**
     * Firebaseヘルパ関数を実行
     * Firebaseが初期化されている前提なので呼べる場所が限られる
     *
     * @param handler 実行ブロック
     */
    private fun safeFirebaseHelper(handler: (FirebaseHelper) -> Unit) {
        // Same guard for Firebase; a skipped call loses the page view without any error.
        if (this::firebaseHelper.isInitialized) {
            handler.invoke(firebaseHelper)
        }
    }
}
