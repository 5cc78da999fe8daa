/*
 * Shows artist search results in a paged list. A keyword search resets the page locator to 1,
 * clears the adapter and fetches through SearchAction. Reaching the bottom of the scroll view
 * fetches more results. Each fetch runs in a coroutine, copies searchAction.artistSearchList into
 * the adapter, passes the result's Int data to searchProcessingCallback and hides the loading
 * indicator. Favoriting a row needs a login: without one, the keyword is saved and the login
 * screen opens, and a successful login result runs the search again from page 1. onCreate must run
 * before onCreateView, because createView attaches the adapter that onCreate builds.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.extension.CustomNestedScrollView
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.artistSearch.ArtistSearchInfo
import jp.co.lanvavio.ticketpia.presentation.action.SearchAction
import jp.co.lanvavio.ticketpia.presentation.adapter.SearchArtistAdapter
import jp.co.lanvavio.ticketpia.presentation.controller.common.CommonFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ImplicitReflectionSerializer

// Every parameter has a default, so the system can recreate the fragment with no arguments.
class SearchArtistsFragment(val searchProcessingCallback: (mode: Int) -> Unit = {},
                            private val showLoadingIndicator: () -> Unit = {},
                            private val hideLoadingIndicator: () -> Unit = {}) : CommonFragment(), CoroutineScope {
    // Assigned in onCreate only when a context is available; createView and every search path read
    // it afterwards.
    private lateinit var searchArtistAdapter: SearchArtistAdapter
    // This one instance keeps the keyword, the locator and the accumulated result list across the
    // first search, added pages and favorite requests.
    private var searchAction: SearchAction = SearchAction(requestHelper)
    private lateinit var recyclerView:RecyclerView
    @ImplicitReflectionSerializer
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(Constants.ViewName.NONE)
        context?.let {
            // The row callback gives a position and a listener. The listener runs only from the
            // system-error dialog of a failed favorite request. If contentView is still null, the
            // tap does nothing.
            searchArtistAdapter = SearchArtistAdapter(it) { position, listener ->
                contentView?.let { v -> addFavoriteArtist(position, v) { listener() } }
            }
        }
    }
    @ImplicitReflectionSerializer
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_search, container, false)
        // Stored so the favorite callback can pass the current view on to the error handling.
        contentView = view
        createView(view)
        return view
    }
    @ImplicitReflectionSerializer
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // ログイン受け取り
        if (requestCode == 100 && resultCode == 101) {
            val loginResultType = data?.getSerializableExtra("loginResultType") as Constants.LoginEndType?
            when(loginResultType){
                //ログイン成功
                Constants.LoginEndType.SUCCESS -> {
                    // パラメーター再設定
                    searchAction.locator = 1
                    // Runs the search again from the first page with the keyword already held in
                    // searchAction.
                    loadApi({ searchProcessingCallback(it) }, { error -> showErrorDialogSearch(error, searchProcessingCallback) })
                }
                //２段階認証
                Constants.LoginEndType.TELAUTH ->{
                    // The auth URL from the login result is passed on so the login screen reopens
                    // for the second step.
                    var url = data?.getStringExtra("loginTelAuthUrl") ?: ""
                    TransitionHelper.transitionLogin(Intent(context, LoginActivity::class.java), this, url)
                }
                else ->{
                }
            }
        }

    }
    /**
     * 検索結果のスクロールビューとリストを設定する
     */
    @ImplicitReflectionSerializer
    private fun createView(parentView: View) {
        // With no context, neither the scroll listener nor the list is set up.
        context ?: return
        val scrollView:CustomNestedScrollView = parentView.findViewById<CustomNestedScrollView>(R.id.search_scroll_view).apply { setScrollToBottomListener(object : CustomNestedScrollView.ScrollToBottomListener {
            override fun onScrollToBottom(scrollView: CustomNestedScrollView) {
                // スクロールが最下部に達したときの処理
                addSearchItemView()
            }
        }) }.also {
            // 最上部へスクロールするRunnableを生成するのみで、実行はしない
            it.post { Runnable { it.fullScroll(View.FOCUS_UP) } }
        }
        //表示設定
        val listView = parentView.findViewById<View>(R.id.search_list)
        // The cast throws if R.id.search_list is not a RecyclerView.
        recyclerView = listView as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = searchArtistAdapter
    }

    /**
     * 画面のキーワードを元に検索APIを実行する
     */
    @ImplicitReflectionSerializer
    fun setSearchItemView(keyWord: String) {
        // An empty keyword leaves the previous results and locator as they are.
        if(keyWord.isEmpty())return
        searchAction.keyWord = keyWord
        searchAction.locator = 1
        // The list is cleared before the request, so old rows disappear even if the search then
        // fails.
        searchArtistAdapter.displayArtist = ArrayList()
        searchArtistAdapter.reloadAllData()
        loadApi({a -> searchProcessingCallback(a)}, { error -> showErrorDialogSearch(error, searchProcessingCallback) })
    }

    /**
     * 画面を開く際の検索API
     */
    private fun loadApi(searchResult : (url: Int) -> Unit, failure: (errorResult: ErrorResult) -> Unit){
        // ログインフロー完了前に処理を走らせないよう一旦処理を止める
        if (LoginHelper.loginFlowFlg) {
            // On this return no callback runs and the loading indicator is left as it is.
            return
        }
        // データ取得開始
        launch {
            // searchArtist gets showLoadingIndicator so it can show the indicator itself; this
            // method only hides it, on both success and failure.
            val result = withContext(coroutineContext) { searchAction.searchArtist(showLoadingIndicator) }
            when(result) {
                is ResponseResult.Success -> {
                    // The adapter is given the action's list, which holds every page fetched since
                    // the last reset to locator 1.
                    searchArtistAdapter.displayArtist = searchAction.artistSearchList
                    searchArtistAdapter.reloadAllData()
                    searchResult(result.data)
                    hideLoadingIndicator()
                }
                is ResponseResult.Failure -> {
                    // The indicator is hidden before the error dialog opens, so the dialog is not
                    // covered by it.
                    hideLoadingIndicator()
                    failure(result.errorResult)
                }
            }
        }
    }
    /**
     *スクロール下までいった場合の追加検索
     */
    @ImplicitReflectionSerializer
    fun addSearchItemView() {
        // This runs from the scroll-to-bottom listener, and searchAction decides which page to
        // request from its stored state.
        launch {
            val result = withContext(coroutineContext) { searchAction.addSearchArtist(showLoadingIndicator) }
            when(result) {
                is ResponseResult.Success -> {
                    searchArtistAdapter.displayArtist = searchAction.artistSearchList
                    searchArtistAdapter.reloadAllData()
                    searchProcessingCallback(result.data)
                    hideLoadingIndicator()
                }
                is ResponseResult.Failure -> {
                    // No retry is offered here: both dialog actions below are empty, so a failed
                    // page stays missing until the next scroll to the bottom.
                    showErrorDialogAddSearch(result.errorResult)
                    hideLoadingIndicator()
                }
            }
        }
    }

    /**
     * お気に入りアーティストに追加
     * @param position リストの位置
     * @param view 表示中の画面
     * @param listener エラー時に呼び出す処理
     */
    @ImplicitReflectionSerializer
    private fun addFavoriteArtist(position: Int, view : View, listener: () -> Unit) {

        // When logged out, the current keyword is stored in a static field on SearchAction before
        // leaving for the login screen.
        if (!LoginHelper.checkLogin()) {
            // ログイン画面へ遷移
            SearchAction.saveKeyWord = searchAction.keyWord
            TransitionHelper.transitionLogin(Intent(context, LoginActivity::class.java), this)
            return
        }
        launch {
            val result = withContext(coroutineContext) { searchAction.addFavoriteArtist(position) }
            when(result) {
                is ResponseResult.Success -> {
                    // The cast throws if the data is not an ArtistSearchInfo. On success only the
                    // row at position is updated.
                    var artistSearchInfo: ArtistSearchInfo = result.data as ArtistSearchInfo
                    searchArtistAdapter.updateDisplayArtist(artistSearchInfo, position)
                }
                is ResponseResult.Failure -> {
                    showErrorDialogFavorite(result.errorResult, position, view, listener)
                }
            }

        }
    }

    @ImplicitReflectionSerializer
    private fun showErrorDialogSearch(error: ErrorResult, searchResult: (mode: Int) -> Unit) {
        when (error.result) {
            ErrorResultPattern.MAINTENANCE -> {
                // A maintenance error with a URL opens the maintenance screen, whose action calls
                // loadApi again with the same handlers, so each new failure comes back through
                // this method. Without a URL nothing is shown.
                error.url?.let { maintenance(it) { loadApi({ searchResult(it) }, { errorResult -> showErrorDialogSearch(errorResult, searchResult) }) } }
            }
            else -> {
                // Every other error shows the system dialog, whose action retries the same search.
                showSystemErrorDialog { loadApi({ searchResult(it) }, { errorResult -> showErrorDialogSearch(errorResult, searchResult) }) }
            }
        }
    }
    @ImplicitReflectionSerializer
    private fun showErrorDialogAddSearch(error: ErrorResult) {
        when (error.result) {
            ErrorResultPattern.MAINTENANCE -> {
                // As at 198, but the action is empty.
                error.url?.let { maintenance(it) {  } }
            }
            else -> {
                showSystemErrorDialog {  }
            }
        }
    }
    @ImplicitReflectionSerializer
    private fun showErrorDialogFavorite(error: ErrorResult, position: Int, view: View, listener: () -> Unit) {
        when (error.result) {
            ErrorResultPattern.MAINTENANCE -> {
                error.url?.let { maintenance(it) { addFavoriteArtist(position, view) { listener() } } }
            }
            // The server logout finishes first, then the local login data is deleted, then the
            // dialog opens. Its action runs setSearchItemView with the current keyword, which
            // resets paging to page 1.
            ErrorResultPattern.UNAUTHENTICATED -> {
                launch {
                    withContext(coroutineContext) {
                        LoginHelper.logout(requestHelper)
                    }
                    // ログイン情報削除
                    dataBaseHelper.deleteLoginInformation()
                    // エラーダイアログ表示
                    showUnauthenticatedErrorDialog { setSearchItemView(searchAction.keyWord) }
                }
            }
            else -> {
                // Only this branch runs the listener passed in from the adapter row.
                showSystemErrorDialog { listener() }
            }
        }
    }

}
