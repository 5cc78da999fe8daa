/*
 * Shows one of two paged history lists, chosen by position: ticket history for the FIRST tab or
 * lot results for the SECOND. onCreate builds only that tab's adapter, and onCreateView attaches
 * it to the RecyclerView and wires paging on scroll-to-bottom and pull-to-refresh. HistoryAction
 * fetches the pages and keeps the accumulated rows in resultTicketHistoryInfo or
 * resultPrpslHistoryInfo, which are handed to the adapter after each load. Full reloads run from
 * completionAppTokenUpdate, while refresh only detaches and reattaches the fragment to rebuild its
 * view. position must be set before onCreate, and onCreateView must run before any load touches
 * the views.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.extension.CustomNestedScrollView
import jp.co.lanvavio.ticketpia.data.helper.IRequestHelper
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.databinding.FragmentTicketHistoryBinding
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.presentation.action.HistoryAction
import jp.co.lanvavio.ticketpia.presentation.adapter.HistoryTicketListAdapter
import jp.co.lanvavio.ticketpia.presentation.adapter.LotHistoryTicketListAdapter
import jp.co.lanvavio.ticketpia.presentation.callback.SwipeRefreshCallback
import jp.co.lanvavio.ticketpia.presentation.controller.common.CommonFragment

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * チケット履歴画面
 */
class HistoryTicketFragment : CommonFragment<FragmentTicketHistoryBinding>() {

    // チケット一覧
    private lateinit var historyTicketListAdapter: HistoryTicketListAdapter

    // 当落一覧
    private lateinit var lotHistoryTicketListAdapter: LotHistoryTicketListAdapter

    /**
     * One RecyclerView serves both tabs; it only ever gets the adapter that matches position.
     */
    private lateinit var historyListView: RecyclerView

    // 親のビュー
    private lateinit var parentView: FragmentTicketHistoryBinding

    // スクロール用ビュー
    internal lateinit var scrollView: CustomNestedScrollView

    // アプリトークンを更新中か
    private var isAppTokenUpdating = false

    // 画面コントロール
    internal val historyAction = HistoryAction(requestHelper = requestHelper)

    // タブ位置
    var position = 0

    // ローディング表示・非表示の処理
    var showLoad: () -> Unit = {}
    /**
     * Both default to no-ops; the host assigns them, and the fragment calls them only through
     * showLoadingIndicator and hideLoadingIndicator.
     */
    var hideLoad: () -> Unit = {}

    /**
     * Left empty: all view wiring is done in onCreateView instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no context or activity yet, nothing below runs and neither adapter is created.
        val context = context ?: return
        val activity = activity ?: return

        // Only the adapter for this tab is initialised; the other lateinit adapter stays unset for
        // the life of the fragment.
        when (position) {
            Constants.HistoryPagerTab.FIRST.position -> {
                initialize(viewName = Constants.ViewName.HISTORY)
                // Tapping a link in a row opens its URL in the browser through the captured
                // activity.
                historyTicketListAdapter = HistoryTicketListAdapter(context) { url ->
                    TransitionHelper.openBrowser(activity = activity, urlString = url)
                }
            }
            Constants.HistoryPagerTab.SECOND.position -> {
                initialize(viewName = Constants.ViewName.LOT_HISTORY)
                lotHistoryTicketListAdapter = LotHistoryTicketListAdapter(context) { url ->
                    TransitionHelper.openBrowser(activity = activity, urlString = url)
                }
            }
        }
    }

    /**
     * イベントの登録はここで
     *
     * スクロールイベントを受ける
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass result is discarded; the binding inflated below supplies the returned
        // root.
        super.onCreateView(inflater, container, savedInstanceState)

        // 親のビューのインスタンス
        parentView = FragmentTicketHistoryBinding.inflate(inflater, container, false)

        historyListView = parentView.ticketHistoryListAreaCell
        historyListView.layoutManager = LinearLayoutManager(context)

        // Must pick the same tab as onCreate, since only that adapter was initialised.
        when (position) {
            Constants.HistoryPagerTab.FIRST.position -> {
                historyListView.adapter = historyTicketListAdapter
            }
            Constants.HistoryPagerTab.SECOND.position -> {
                historyListView.adapter = lotHistoryTicketListAdapter
            }
        }
        scrollView = parentView.ticketHistoryListArea
        // Reaching the bottom loads the next page for the current tab, giving the list its
        // infinite scrolling.
        scrollView.setScrollToBottomListener(object : CustomNestedScrollView.ScrollToBottomListener {
            override fun onScrollToBottom(scrollView: CustomNestedScrollView) {
                // 一番下までスクロールされたら次の履歴を追加する
                when (position) {
                    Constants.HistoryPagerTab.FIRST.position -> {
                        addTicketHistoryListView()
                    }
                    Constants.HistoryPagerTab.SECOND.position -> {
                        addLotTicketHistoryListView()
                    }
                }
            }
        })

        // スクロール位置更新
        scrollView.post { scrollView.fullScroll(View.FOCUS_UP) }

        // リフレッシュ
        parentView.refreshView.setOnRefreshListener(SwipeRefreshCallback(parentView.refreshView) {
            // Pulls made while HistoryAction is loading are ignored; otherwise locator is cleared
            // and the view rebuilt.
            if (!historyAction.isLoading) {
                historyAction.locator = null
                refresh()
            }
        })

        // Returns the freshly inflated root, so each refresh gets a new binding.
        return parentView.root
    }

    /**
     * 当落履歴一覧を表示する
     */
    private fun setLotContents() {
        launch {
            // The fetch is awaited in the launched coroutine's own context; a null result falls to
            // the empty branch and changes nothing on screen.
            when (val lotResult = withContext(coroutineContext) { historyAction.getLotTicketHistory() }) {
                is ResponseResult.Success -> {
                    // 一覧を表示し、コンテンツ無し表示を隠す
                    historyListView.visibility = View.VISIBLE
                    parentView.nothingArea.visibility = View.GONE
                    // The adapter gets the action's accumulated list rather than this response's
                    // rows, so earlier pages stay visible.
                    lotHistoryTicketListAdapter.setDisplayLotTicketHistoryList(list = historyAction.resultPrpslHistoryInfo)
                    lotHistoryTicketListAdapter.reloadAllData()
                    // Emptiness is judged by this response: with zero lot entries returned, the
                    // list is hidden and the lot-specific "nothing" text is shown.
                    if (lotResult.data.prpslHistoryList.isEmpty()) {
                        // コンテンツが取得できていない場合は「取得できない場合」の表示
                        historyListView.visibility = View.GONE
                        parentView.nothingArea.visibility = View.VISIBLE
                        // コンテンツ無しテキスト上書き
                        parentView.nothingArea.findViewById<TextView>(R.id.nothing_title).text = context?.getText(R.string.zero_lot_ticket_history_text).toString()
                    }
                    // The loader is hidden in both the success and the failure branch.
                    hideLoadingIndicator()
                }
                is ResponseResult.Failure -> {
                    // For errors that fall through to the system dialog, its retry rebuilds the
                    // whole view through refresh.
                    showErrorDialogTodoList(errorResult = lotResult.get()) {
                        refresh()
                    }
                    hideLoadingIndicator()
                }
                null -> {}
            }
        }
    }

    /**
     * チケット一覧を表示する
     */
    private fun setContents() {
        launch {
            when (val result = withContext(coroutineContext) { historyAction.getTicketHistory() }) {
                is ResponseResult.Success -> {
                    // 一覧を表示し、コンテンツ無し表示を隠す
                    historyListView.visibility = View.VISIBLE
                    parentView.nothingArea.visibility = View.GONE
                    // Same pattern as the lot tab: the accumulated resultTicketHistoryInfo feeds
                    // the adapter, while the empty check uses only this response's
                    // ticketHistoryList.
                    historyTicketListAdapter.setDisplayTicketHistoryList(list = historyAction.resultTicketHistoryInfo)
                    historyTicketListAdapter.reloadAllData()
                    if (result.data.ticketHistoryList.isEmpty()) {
                        // コンテンツが取得できていない場合は「取得できない場合」の表示
                        historyListView.visibility = View.GONE
                        parentView.nothingArea.visibility = View.VISIBLE
                        // コンテンツ無しテキスト上書き
                        parentView.nothingArea.findViewById<TextView>(R.id.nothing_title).text = context?.getText(R.string.zero_ticket_history_text).toString()
                    }
                    hideLoadingIndicator()
                }
                is ResponseResult.Failure -> {
                    showErrorDialogTodoList(errorResult = result.get()) {
                        refresh()
                    }
                    hideLoadingIndicator()
                }
                null -> {}
            }
        }
    }

    /**
     * チケット履歴一覧に次の履歴を追加する
     */
    fun addTicketHistoryListView() {
        // Paging is ignored during a token update; completionAppTokenUpdate reloads the list from
        // scratch afterwards anyway.
        if (isAppTokenUpdating) {
            // AppToken更新中は何もしない
            return
        } else {
            launch {
                when (val result = withContext(coroutineContext) {
                    // The loader callback is passed into HistoryAction, so when the indicator
                    // appears is decided there, not here.
                    historyAction.addTicketHistoryInfo {
                        showLoadingIndicator()
                    }
                }) {
                    is ResponseResult.Success -> {
                        // リスト追加とリロードを行う
                        historyTicketListAdapter.setDisplayTicketHistoryList(list = historyAction.resultTicketHistoryInfo)
                        historyTicketListAdapter.reloadAllData()
                        hideLoadingIndicator()
                    }
                    is ResponseResult.Failure -> {
                        // A failed page load has an empty retry, so dismissing the dialog keeps
                        // the rows already shown and scrolling down can try again.
                        showErrorDialogTodoList(errorResult = result.get()) {
                            // 何もしない
                        }
                        hideLoadingIndicator()
                    }
                    null -> {}
                }
            }
        }
    }

    /**
     * 当落履歴一覧に次の履歴を追加する
     */
    fun addLotTicketHistoryListView() {
        if (isAppTokenUpdating) {
            // AppToken更新中は何もしない
            return
        } else {
            launch {
                when (val result = withContext(coroutineContext) {
                    // Mirrors addTicketHistoryListView for the lot tab, appending to
                    // resultPrpslHistoryInfo.
                    historyAction.addLotTicketHistory {
                        showLoadingIndicator()
                    }
                }) {
                    is ResponseResult.Success -> {
                        // リスト追加とリロードを行う
                        lotHistoryTicketListAdapter.setDisplayLotTicketHistoryList(list = historyAction.resultPrpslHistoryInfo)
                        lotHistoryTicketListAdapter.reloadAllData()
                        hideLoadingIndicator()
                    }
                    is ResponseResult.Failure -> {
                        showErrorDialogTodoList(errorResult = result.get()) {
                            // 何もしない
                        }
                        hideLoadingIndicator()
                    }
                    null -> {}
                }
            }
        }
    }

    /**
     * ローディングアイコンを表示する
     */
    fun showLoadingIndicator() {
        // ローディングアイコン表示
        showLoad()
    }

    /**
     * ローディングアイコンを非表示にする
     */
    fun hideLoadingIndicator() {
        // ローディングアイコン非表示
        hideLoad()
    }

    /**
     * Routes an error by its pattern: maintenance goes to the maintenance screen, unauthenticated
     * logs out and clears the stored login, and anything else shows the system error dialog whose
     * button runs the caller's retry.
     */
    private fun showErrorDialogTodoList(errorResult: ErrorResult, retry: () -> Unit) {
        when (errorResult.result) {
            ErrorResultPattern.MAINTENANCE -> {
                // Without a URL the maintenance case returns silently and shows nothing.
                val url = errorResult.url ?: return
                maintenance(url = url) {
                    refresh()
                }
            }
            ErrorResultPattern.UNAUTHENTICATED -> {
                launch {
                    withContext(coroutineContext) {
                        // The logout is awaited first, so the local login record is deleted and
                        // the dialog shown only after it finishes.
                        LoginHelper.logout(client = requestHelper as IRequestHelper)
                    }
                    dataBaseHelper.deleteLoginInformation()
                    showUnauthenticatedErrorDialog {
                        refresh()
                    }
                }
            }
            else -> {
                showSystemErrorDialog {
                    retry.invoke()
                }
            }
        }
    }

    /**
     * リフレッシュ
     * 画面を再作成する
     * - 画面を開き直す
     */
    internal fun refresh() {
        // parentFragmentManager throws when the fragment is not attached, so refresh does nothing
        // in that state.
        if (isAdded) {
            // Detach then attach destroys and rebuilds the view, so onCreateView runs again, but
            // onCreate does not, so the adapters and historyAction with its lists survive.
            parentFragmentManager.beginTransaction().detach(this).commit()
            parentFragmentManager.beginTransaction().attach(this).commit()
        }
    }

    /**
     * 画面の読み込み完了
     */
    override fun viewLoad() {
        // When loading completes, the view is rebuilt through refresh.
        super.viewLoad()
        // チケット一覧表示
        refresh()
    }

    /**
     * AppToken更新前
     */
    override fun beforeAppTokenUpdate() {
        super.beforeAppTokenUpdate()
        // Set before the update so scroll paging is blocked until completionAppTokenUpdate clears
        // it.
        isAppTokenUpdating = true
    }

    /**
     * AppToken更新完了
     */
    override fun completionAppTokenUpdate() {
        super.completionAppTokenUpdate()
        isAppTokenUpdating = false
        
        // The reload is skipped while LoginHelper.loginFlowFlg is set.
        if (!LoginHelper.loginFlowFlg) {
            // ログインフロー中ではない場合
            showLoadingIndicator()
            // Resets locator the same way the pull-to-refresh handler does before loading from the
            // top.
            historyAction.locator = null
            // Uses scrollView, so this path expects onCreateView to have run already.
            scrollView.scrollTo(0, 0)
            // 表示中タブのコンテンツをロードして再度表示
            when (position) {
                Constants.HistoryPagerTab.FIRST.position -> {
                    // Clearing the shared list and pushing it to the adapter removes the old rows
                    // before setContents fills the list again.
                    historyAction.resultTicketHistoryInfo.clear()
                    historyTicketListAdapter.setDisplayTicketHistoryList(list = historyAction.resultTicketHistoryInfo)
                    historyTicketListAdapter.reloadAllData()
                    setContents()
                }
                Constants.HistoryPagerTab.SECOND.position -> {
                    // Same clear-then-reload sequence for the lot tab, ending in setLotContents.
                    historyAction.resultPrpslHistoryInfo.clear()
                    lotHistoryTicketListAdapter.setDisplayLotTicketHistoryList(list = historyAction.resultPrpslHistoryInfo)
                    lotHistoryTicketListAdapter.reloadAllData()
                    setLotContents()
                }
            }
        }
    }
}
