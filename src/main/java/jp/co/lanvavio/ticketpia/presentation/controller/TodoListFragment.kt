package jp.co.lanvavio.ticketpia.presentation.controller

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.extension.CustomNestedScrollView
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.databinding.FragmentTodoListBinding
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialog
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialogData
import jp.co.lanvavio.ticketpia.presentation.action.TodoListAction
import jp.co.lanvavio.ticketpia.presentation.adapter.TodoListAdapter
import jp.co.lanvavio.ticketpia.presentation.callback.SwipeRefreshCallback
import jp.co.lanvavio.ticketpia.presentation.controller.common.CommonFragment

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TodoListFragment : CommonFragment<FragmentTodoListBinding>() {

    private var locator: String? = null
    /**
     * True between beforeAppTokenUpdate and completionAppTokenUpdate; while it is set,
     * addTodoListView does nothing.
     */
    private var isAppTokenUpdating: Boolean = false

    private lateinit var parentView: FragmentTodoListBinding
    private lateinit var todoListView: RecyclerView
    /**
     * Built during construction from the inherited requestHelper, so that helper must already be
     * set when this initializer runs.
     */
    val todoListAction = TodoListAction(requestHelper)
    /**
     * Assigned in onCreate only when both context and activity are present, and onCreateView reads
     * it, so onCreate must reach this assignment first.
     */
    lateinit var todoListAdapter: TodoListAdapter
    internal lateinit var scrollView: CustomNestedScrollView
    internal lateinit var fmPaymentCancelLink: ConstraintLayout
    private lateinit var indicator: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initialize(Constants.ViewName.TODO_LIST)

        // プッシュ通知起動時のみ投げるイベント
        if (AppSettings.get().isPushStartUp) {
            // Cleared straight away so the push-open event is logged once per push launch, not on
            // every recreation of the fragment.
            AppSettings.get().isPushStartUp = false
            val category = GAList.CategoryValue.PUSH
            val action = GAList.ActionValue.TODO
            val label = GAList.LabelValue.OPEN.value
            firebaseHelper.logEvent(category, action, label)
        }

        val context = context ?: return
        val activity = activity ?: return
        // The first callback opens the value passed by the adapter in a browser, and the second
        // only logs an analytics event.
        todoListAdapter = TodoListAdapter(context, {
            TransitionHelper.openBrowser(activity, it)
        }, {
            firebaseHelper.logEvent(GAList.CategoryValue.TODO, GAList.ActionValue.CLOAK)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        parentView = FragmentTodoListBinding.inflate(inflater, container, false)
        indicator = parentView.loadingIndicator

        // 待ち受け一覧
        todoListView = parentView.todoListAreaCell
        todoListView.layoutManager = LinearLayoutManager(context)
        todoListView.adapter = todoListAdapter

        scrollView = parentView.todoListArea

        // 最下部まで到達した際に発火
        scrollView.setScrollToBottomListener(object : CustomNestedScrollView.ScrollToBottomListener {
            override fun onScrollToBottom(scrollView: CustomNestedScrollView) {
                // Loads the next page each time the user scrolls to the end of the content.
                addTodoListView()
            }
        })

        // Posted so the scroll to the top runs after layout, when the content size is known.
        scrollView.post(Runnable { scrollView.fullScroll(View.FOCUS_UP) })

        // 引っ張って更新
        parentView.refreshView.setOnRefreshListener(
            SwipeRefreshCallback(parentView.refreshView) {
                // Skipped while a request is in progress, so a pull gesture does not start a
                // second load; the locator is cleared so the rebuilt screen starts again from the
                // first page.
                if (!todoListAction.isLoading) {
                    todoListAction.locator = null
                    refresh()
                }
            })

        fmPaymentCancelLink = parentView.textFmPaymentCancelLink

        return parentView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loginAreaを非表示
        parentView.loginArea.visibility = View.GONE
        // 画面遷移復元
        restoreTransition(view)
    }

    override fun onLoginActivityResult(activityResult: LoginActivity.ActivityResult) {
        if (activityResult is LoginActivity.ActivityResult.TelAuth) {
            // A phone-authentication result starts the login screen again with the returned URL;
            // any other result reloads this screen.
            loginActivityLauncher.launch(LoginActivity.ActivityInput(activityResult.url))
        } else {
            refresh()
        }
    }

    /**
     * ログイン状態に応じたコンテンツ設定処理
     */
    private fun setContents() {
        val activity = activity ?: return
        val context = context ?: return

        // fmPaymentCancelLink非表示
        fmPaymentCancelLink.visibility = View.GONE

        if (!LoginHelper.checkLogin()) {
            // ログインしていない場合
            parentView.refreshView.visibility = View.GONE
            parentView.loginArea.visibility = View.VISIBLE
            parentView.loginButton.setOnClickListener {
                loginActivityLauncher.launch(LoginActivity.ActivityInput())
            }
            hideLoadingIndicator()
        } else {
            parentView.loginArea.visibility = View.GONE

            launch {
                val result = withContext(coroutineContext) {
                    todoListAction.getTodoListInfo()
                }
                if (result is ResponseResult.Success) {
                    todoListView.visibility = View.VISIBLE
                    parentView.todoNothingArea.visibility = View.GONE

                    todoListAdapter.setDisplayTodoList(todoListAction.resultTodoList)
                    todoListAdapter.reloadAllData()
                    locator = result.data.nextLocator

                    if (result.data.fmPaymentCancelFlag) {
                        // fmPaymentCancelLinkタップ時の処理
                        fmPaymentCancelLink.setOnSingleClickListener {
                            TransitionHelper.openBrowser(activity, "http://tickets.example/info/info-fm-mypage.html")
                        }

                        // fmPaymentCancelLink下からアニメーションで表示
                        launch {
                            fmPaymentCancelLink.animation = AnimationUtils.loadAnimation(context, R.anim.slide_from_bottom)
                            fmPaymentCancelLink.visibility = View.VISIBLE
                        }
                    }

                    // An empty first page swaps the list for the empty-state area; the list was
                    // made visible above, so one of the two is always shown.
                    if (result.data.todoList.isEmpty()) {
                        todoListView.visibility = View.GONE
                        parentView.todoNothingArea.visibility = View.VISIBLE
                    }

                    hideLoadingIndicator()
                } else if (result is ResponseResult.Failure) {
                    // エラー表示
                    showErrorDialogTodoList(result.get()) {
                        refresh()
                    }
                    hideLoadingIndicator()
                }
            }
        }
    }

    /**
     * 待ち受け一覧取得処理
     */
    fun addTodoListView() {
        val activity = activity ?: return
        // appToken更新中であれば以降処理を実行しない
        if (isAppTokenUpdating) {
            return
        }

        launch {
            val result = withContext(coroutineContext) {
                // The lambda lets the action show the loading indicator itself, so the indicator
                // is shown only when the action calls it.
                todoListAction.addTodoListInfo {
                    // ローディング表示
                    showLoadingIndicator()
                }
            }
            if (result is ResponseResult.Success) {
                locator = result.data.nextLocator

                if (result.data.fmPaymentCancelFlag) {
                    // fmPaymentCancelLinkタップ時の処理
                    fmPaymentCancelLink.setOnSingleClickListener {
                        TransitionHelper.openBrowser(activity, "http://tickets.example/info/info-fm-mypage.html")
                    }
                    // The slide-in animation plays only the first time the link appears, so later
                    // pages do not replay it.
                    if (fmPaymentCancelLink.visibility != View.VISIBLE) {
                        launch {
                            // fmPaymentCancelLink下からアニメーションで表示
                            fmPaymentCancelLink.animation =
                                AnimationUtils.loadAnimation(context, R.anim.slide_from_bottom)
                            fmPaymentCancelLink.visibility = View.VISIBLE
                        }
                    } else {
                        fmPaymentCancelLink.visibility = View.VISIBLE
                    }
                }

                // 再検索フラグの値によってアラートを表示
                if (result.data.refreshFlag) {
                    showRefreshDialog {
                        scrollView.scrollTo(0, 0)
                        todoListAdapter.setDisplayTodoList(todoListAction.resultTodoList)
                        todoListAdapter.reloadAllData()
                    }
                } else {
                    todoListAdapter.setDisplayTodoList(todoListAction.resultTodoList)
                    todoListAdapter.reloadAllData()
                }

                hideLoadingIndicator()
            } else if (result is ResponseResult.Failure) {
                // エラー表示
                showErrorDialogTodoList(result.get()) {}
                hideLoadingIndicator()
            }
        }
    }

    /**
     * ローディング表示処理
     */
    fun showLoadingIndicator() {
        // Only a GONE indicator is shown; an INVISIBLE one is left as it is.
        if (indicator.visibility == View.GONE) {
            indicator.visibility = View.VISIBLE
        }
    }

    /**
     * ローディング非表示処理
     */
    fun hideLoadingIndicator() {
        if (indicator.visibility == View.VISIBLE) {
            indicator.visibility = View.GONE
        }
    }

    /**
     * エラー設定処理
     */
    private fun showErrorDialogTodoList(error: ErrorResult, retry: () -> Unit) {
        when (error.result) {
            ErrorResultPattern.MAINTENANCE -> {
                // Without a maintenance URL, no dialog is shown.
                val url = error.url ?: return
                // メンテナンスであればダイアログ表示
                maintenance(url) {
                    refresh()
                }
            }
            ErrorResultPattern.UNAUTHENTICATED -> {
                // 認証切れであればログアウトして認証切れダイアログ表示
                launch {
                    // Logs out on the server first, then deletes the locally stored login data,
                    // then shows the dialog whose button reloads the screen.
                    withContext(coroutineContext) {
                        LoginHelper.logout(requestHelper)
                    }
                    dataBaseHelper.deleteLoginInformation()
                    showUnauthenticatedErrorDialog {
                        refresh()
                    }
                }
            }
            else -> {
                // エラーダイアログを表示
                showSystemErrorDialog {
                    retry()
                }
            }
        }
    }

    /**
     * Refreshアラート表示処理
     */
    private fun showRefreshDialog(refreshContents: () -> Unit) {
        val context = context ?: return
        val title = getString(R.string.refresh_dialog_title)
        val message = getString(R.string.refresh_dialog_message)
        val buttonText = getString(R.string.system_error_dialog_button_text)

        val data = SystemDialogData(title, message, buttonText, {
            refreshContents()
        })

        // With a null activity the comparison is false, so the dialog is shown only for an
        // attached activity that is not finishing.
        if (activity?.isFinishing == false) {
            SystemDialog.show(context, data)
        }
    }

    /**
     * 画面更新処理
     */
    internal fun refresh() {
        // Detaching and then reattaching in two separate transactions destroys the fragment's view
        // and creates it again, which runs onCreateView and onViewCreated with a fresh binding.
        parentFragmentManager.beginTransaction()
            .detach(this)
            .commit()
        parentFragmentManager.beginTransaction()
            .attach(this)
            .commit()
    }

    /**
     * 画面再読み込み処理
     */
    override fun viewLoad() {
        super.viewLoad()
        refresh()
    }

    /**
     * appToken更新の直前に呼ばれる
     */
    override fun beforeAppTokenUpdate() {
        super.beforeAppTokenUpdate()
        isAppTokenUpdating = true
    }

    /**
     * appToken更新の完了後に呼ばれる
     */
    override fun completionAppTokenUpdate() {
        super.completionAppTokenUpdate()
        isAppTokenUpdating = false
        // When a login flow is in progress, the reload is left out here.
        if (!LoginHelper.loginFlowFlg) {
            // ローディング表示
            showLoadingIndicator()
            todoListAction.locator = null
            // The shared list is cleared and handed to the adapter before setContents, so no old
            // rows remain while the first page loads.
            todoListAction.resultTodoList.clear()
            todoListAdapter.setDisplayTodoList(todoListAction.resultTodoList)
            todoListAdapter.reloadAllData()
            // スクロール位置トップへ
            scrollView.scrollTo(0, 0)
            setContents()
        }
    }
}
