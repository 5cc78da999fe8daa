/*
 * Shows the logged-in user's news list in a RecyclerView inside a nested scroll view, loading the
 * first page in setContents and further pages whenever the scroll view reaches the bottom.
 * NewInformationAction does every fetch and holds the accumulated list, and the adapter is
 * refilled from resultNewInformationList after each successful call. Pull-to-refresh, dialog
 * retries and viewLoad all rebuild the screen through refresh(), which clears the stored content
 * view and detaches then reattaches the fragment. The loading-indicator lambdas are assigned by
 * the host and only run once they have been set.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.extension.CustomNestedScrollView
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.databinding.FragmentNewInformationBinding
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialog
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialogData
import jp.co.lanvavio.ticketpia.presentation.action.NewInformationAction
import jp.co.lanvavio.ticketpia.presentation.adapter.NewInformationAdapter
import jp.co.lanvavio.ticketpia.presentation.callback.SwipeRefreshCallback
import jp.co.lanvavio.ticketpia.presentation.controller.common.CommonFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewInformationFragment : CommonFragment<FragmentNewInformationBinding>() {

    /**
     * 最新情報用view
     */
    private lateinit var newInformationView: RecyclerView

    /**
     * 親viewData
     */
    private lateinit var parentView: FragmentNewInformationBinding

    /**
     * スクロールview
     */
    internal lateinit var scrollView: CustomNestedScrollView

    /**
     * 最新情報action
     */
    private val newInformationAction = NewInformationAction(requestHelper)

    /**
     * 最新情報adapter
     */
    internal lateinit var newInformationAdapter: NewInformationAdapter

    /**
     * locator
     */
    private var locator: String? = null

    /**
     * ローディング表示関数
     */
    lateinit var showLoadingIndicator: () -> Unit

    /**
     * ローディング非表示関数
     */
    lateinit var hideLoadingIndicator: () -> Unit

    /**
     * The adapter is built here rather than in onCreateView because detach/attach recreates the
     * fragment's view but does not call onCreate again, so the same adapter instance is reused
     * across refreshes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(Constants.ViewName.NEW_INFORMATION)

        // Push通知（起動時）の場合
        if (AppSettings.get().isPushStartUp) {
            // 通知遷移先画面の移行元のPush通知の種類を保持
            AppSettings.get().pushMigrationAction = GAList.ActionValue.NEW_INFO
            // 起動時のPush通知の場合はフラグを下ろす
            AppSettings.get().isPushStartUp = false
            // The startup flag is lowered just before this, so the push-open event is logged once
            // per push launch, not on later recreations.
            firebaseHelper.logEvent(
                GAList.CategoryValue.PUSH,
                GAList.ActionValue.NEW_INFO,
                GAList.LabelValue.OPEN.value
            )
        }

        // Without a context or activity the method returns early and the adapter is left
        // unassigned.
        val context = this.context ?: return
        val activity = this.activity ?: return

        // The three lambdas open a URL in the browser, save a browsing-history entry in a
        // coroutine, and log the RLS event.
        newInformationAdapter = NewInformationAdapter(
            context,
            dataBaseHelper,
            {
                // URLをブラウザで開く
                TransitionHelper.openBrowser(activity, it)
            },
            {
                // 閲覧履歴を保存
                launch { dataBaseHelper.addBrowsingHistory(it) }
            },
            {
                // RLSイベントログ送信
                firebaseHelper.logEvent(GAList.CategoryValue.RLS, GAList.ActionValue.PLS)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // RecyclerViewの配置
        val newInformation = FragmentNewInformationBinding.inflate(inflater, container, false)
        // When a content view was stored earlier, its root is returned and the freshly inflated
        // binding is discarded, so none of the wiring below runs again.
        val contentView = getContentView()
        if (contentView != null) {
            return contentView.root
        }
        parentView = newInformation
        newInformationView = newInformation.newInformationAreaCell
        newInformationView.layoutManager = LinearLayoutManager(context)
        newInformationView.adapter = newInformationAdapter

        // ScrollViewの配置
        scrollView = newInformation.newInformationArea
        // Reaching the bottom of the scroll view is the only trigger for loading the next page.
        scrollView.setScrollToBottomListener(object : CustomNestedScrollView.ScrollToBottomListener {
            override fun onScrollToBottom(scrollView: CustomNestedScrollView) {
                this@NewInformationFragment.addNewInformationView()
            }
        })

        // 引っ張って更新の設定
        newInformation.refreshView.setOnRefreshListener(
            SwipeRefreshCallback(newInformation.refreshView) {
                // The loading flag is shared on NewInformationAction, so a pull during any load is
                // ignored; otherwise the action's locator is cleared before the screen is rebuilt.
                if (!NewInformationAction.isLoading) {
                    this.newInformationAction.locator = null
                    refresh()
                }
            })

        setContents()
        return newInformation.root
    }

    override fun viewLoad() {
        super.viewLoad()
        // Reloads the screen through the same detach/attach path used by pull-to-refresh.
        refresh()
    }

    /**
     * Left empty; all view setup happens in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {}

    /**
     * 初期表示
     */
    fun setContents() {
        // When logged out, only the indicator is hidden, so the list and the empty-state area keep
        // their layout defaults.
        if (!LoginHelper.checkLogin()) {
            this@NewInformationFragment.safeHideLoadingIndicatorInvoke()
        } else {
            parentView.refreshView.visibility = View.VISIBLE
            val nothingArea = parentView.newInformationNothingArea
            nothingArea.visibility = View.GONE

            // The adapter is emptied before the fetch so stale items are not shown while loading.
            newInformationAdapter.setDisplayNewInformationList(arrayListOf())
            newInformationAdapter.reloadAllData()

            // The indicator is shown inside the coroutine, and the fetch result is awaited in the
            // same coroutine context before any branch below runs.
            launch {
                // ローディング表示
                this@NewInformationFragment.safeShowLoadingIndicatorInvoke()
                val result = withContext(coroutineContext) {
                    newInformationAction.getNewInformation()
                }

                if (result is ResponseResult.Success) {
                    newInformationView.visibility = View.VISIBLE
                    newInformationAdapter.setDisplayNewInformationList(newInformationAction.resultNewInformationList)
                    newInformationAdapter.reloadAllData()
                    locator = result.data.nextLocator
                    // The empty check uses this response's newInfoList, so a first page with no
                    // items swaps the list for the nothing area.
                    if (result.data.newInfoList.isEmpty()) {
                        newInformationView.visibility = View.GONE
                        nothingArea.visibility = View.VISIBLE
                    }
                    // ローディング非表示
                    this@NewInformationFragment.safeHideLoadingIndicatorInvoke()
                } else if (result is ResponseResult.Failure) {
                    // エラーダイアログ表示
                    showErrorDialogTodoList(result.get()) { refresh() }
                    // ローディング非表示
                    this@NewInformationFragment.safeHideLoadingIndicatorInvoke()
                }
                // Runs after either outcome, so the binding is stored for reuse by a later
                // onCreateView.
                setContentView(parentView)
            }
        }
    }

    private fun safeHideLoadingIndicatorInvoke() {
        // Guards against the host never assigning the lambda; an uninitialized lateinit would
        // otherwise throw on access.
        if (::hideLoadingIndicator.isInitialized) {
            hideLoadingIndicator.invoke()
        }
    }

    @VisibleForTesting
    internal fun safeShowLoadingIndicatorInvoke() {
        if (::showLoadingIndicator.isInitialized) {
            showLoadingIndicator.invoke()
        }
    }

    /**
     * [最新情報追加一覧取得]
     */
    private fun addNewInformationView() {
        launch {
            val result = withContext(coroutineContext) {
                // The show-indicator lambda is handed to the action, which decides whether and
                // when to call it.
                newInformationAction.addNewInformation {
                    // ローディング表示
                    this@NewInformationFragment.safeShowLoadingIndicatorInvoke()
                }
            }
            if (result is ResponseResult.Success) {
                locator = result.data.nextLocator
                // リフレッシュフラグがtrueの場合、ダイアログ表示
                if (result.data.refreshFlag) {
                    // With refreshFlag set, the new list is applied only when the dialog's button
                    // runs the lambda, which also scrolls back to the top.
                    showRefreshDialog {
                        scrollView.scrollTo(0, 0)
                        newInformationAdapter.setDisplayNewInformationList(newInformationAction.resultNewInformationList)
                        newInformationAdapter.reloadAllData()
                    }
                } else {
                    newInformationAdapter.setDisplayNewInformationList(newInformationAction.resultNewInformationList)
                    newInformationAdapter.reloadAllData()
                }
                // ローディング非表示
                this@NewInformationFragment.safeHideLoadingIndicatorInvoke()
            } else if (result is ResponseResult.Failure) {
                // エラーダイアログ表示
                showErrorDialogTodoList(result.get()) { }
                // ローディング非表示
                this@NewInformationFragment.safeHideLoadingIndicatorInvoke()
            }
        }
        // launch does not suspend this method, so this call runs before the page request finishes.
        setContentView(parentView)
    }

    /**
     * エラーダイアログを表示
     *
     * @param errorResult　[エラー情報]
     * @param retry [リトライ処理]
     */
    private fun showErrorDialogTodoList(errorResult: ErrorResult, retry: () -> Unit) {
        // Picks the dialog by error kind; only the final branch uses the caller's retry, while the
        // other two always refresh.
        when (errorResult.result) {
            ErrorResultPattern.MAINTENANCE -> {
                // A maintenance error without a URL shows nothing at all.
                val url = errorResult.url ?: return
                maintenance(url) { refresh() }
            }
            ErrorResultPattern.UNAUTHENTICATED -> {
                launch {
                    // The logout request is awaited before the stored login is deleted; the
                    // refresh then rebuilds the screen through the logged-out path of setContents.
                    withContext(coroutineContext) { LoginHelper.logout(requestHelper) }
                    dataBaseHelper.deleteLoginInformation()
                    showUnauthenticatedErrorDialog { refresh() }
                }
            }
            else -> showSystemErrorDialog { retry.invoke() }
        }
    }

    /**
     * 更新ダイアログを表示
     */
    private fun showRefreshDialog(refreshContents: () -> Unit) {
        val activity = this.activity
        // If the activity is gone or finishing, the dialog is skipped and refreshContents never
        // runs, so the adapter keeps its old list.
        if (activity == null || activity.isFinishing) return
        val data = SystemDialogData(
            getString(R.string.refresh_dialog_title),
            getString(R.string.refresh_dialog_message),
            getString(R.string.system_error_dialog_button_text),
            refreshContents
        )
        SystemDialog.show(requireContext(), data)
    }

    @VisibleForTesting
    internal fun refresh() {
        // The stored content view is cleared first so the next onCreateView inflates and wires a
        // new view.
        setContentView(null)
        if (isAdded) {
            try {
                // Two separate commits, detach then attach, destroy and recreate the view; a
                // rejected transaction is swallowed, leaving the current view shown while the
                // stored content view stays cleared.
                this.parentFragmentManager.beginTransaction()
                    .detach(this)
                    .commit()
                this.parentFragmentManager.beginTransaction()
                    .attach(this)
                    .commit()
            } catch (ignore: IllegalStateException) {
            }
        }
    }
}
