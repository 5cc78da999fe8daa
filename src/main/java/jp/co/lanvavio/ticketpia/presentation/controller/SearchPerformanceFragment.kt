/*
 * Shows keyword search results for performances in a RecyclerView and loads more results when the
 * user scrolls to the bottom. A new search goes through setSearchItemView, which resets
 * searchAction and runs loadApi. A page load goes through addSearchItemView, which the scroll
 * listener starts. Both paths give searchAction.perfSearchList to the adapter, reload it, and pass
 * the Int from a successful response to searchProcessingCallback. A failed new search opens a
 * dialog that can retry the request, while a failed page load only shows a dialog. The host
 * supplies the loading indicator callbacks and the result callback through the constructor.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.extension.CustomNestedScrollView
import jp.co.lanvavio.ticketpia.data.helper.IRequestHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.presentation.action.SearchAction
import jp.co.lanvavio.ticketpia.presentation.adapter.SearchPerformanceAdapter
import jp.co.lanvavio.ticketpia.presentation.controller.common.CommonFragment

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ImplicitReflectionSerializer

/* ************************************************************************
*
*  検索結果ビュー
*
*  機能
*   ・検索結果ビューの作成
*   ・追加分の検索結果ビューの作成
*
** ***********************************************************************/
// Every parameter has a default, so the system can recreate the fragment with no arguments.
class SearchPerformanceFragment(
    val searchProcessingCallback: (Int) -> Unit = {},
    private val showLoadingIndicator: () -> Unit = {},
    private val hideLoadingIndicator: () -> Unit = {}
) : CommonFragment() {

    // Assigned only in createView, and only when a context is present.
    private lateinit var recyclerView: RecyclerView
    // Assigned in onCreate; setSearchItemView, the load methods and createView all read it, so
    // they must run after onCreate has assigned it.
    private lateinit var searchPerformanceAdapter: SearchPerformanceAdapter
    // Built when the fragment is constructed. It holds the request state (keyWord, locator and
    // perfSearchList) that persists from a new search into the page loads that follow it.
    private var searchAction = SearchAction(requestHelper as IRequestHelper)


    /* ************************************************************************
     *
     * onCreate
     *
     * onCreate時処理
     *
     ************************************************************************ */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Runs before the context check, so it happens even when the adapter is not created.
        initialize(Constants.ViewName.NONE)

        //contextかactivityが無い場合は何もしない
        val context = context ?: return
        // Returning here leaves the lateinit adapter unassigned, so any later read of it throws
        // UninitializedPropertyAccessException.
        val activity = activity ?: return

        //演目一覧アダプター
        //演目クリック時処理
        searchPerformanceAdapter = SearchPerformanceAdapter(context) { link ->
            //ブラウザを開く
            TransitionHelper.openBrowser(
                activity,
                link
            )
        }
    }

    /* ************************************************************************
     *
     * onCreateView
     *
     * view生成時処理
     *
     **************************************************************************
     *
     * ◆引数
     * inflater               ：ファイル変換オブジェクト
     * container          　　：ルートオブジェクト
     * savedInstanceState  　：状態保持しているbundle
     *
     * ◆戻り値
     * View                    ：作成した画面ビュー
     *
     ************************************************************************ */
    @ImplicitReflectionSerializer
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        //連絡：画面xmlのファイルを取得する
        val view = inflater.inflate(R.layout.layout_search, container, false)

        //連絡：画面を作成する
        createView(view)

        // Inflated with attachToRoot false, so the returned view is not yet attached to container.
        return view
    }

    /* ************************************************************************
 *
 * setSearchItemView
 *
 * 検索結果の取得を行う
 *
 **************************************************************************
  *
 * ◆引数
 * keyWord         ：検索ワード
 *
 ************************************************************************ */
    @ImplicitReflectionSerializer
    fun setSearchItemView(keyWord:String) {

        //検索ワードの判定
        if (keyWord.isEmpty()){
            // Only a zero-length keyword stops here, so a keyword of spaces still clears the list
            // and sends a request.
            return
        }

        //パラメーター設定
        searchAction.keyWord = keyWord
        // The locator is reset to 1 for each new keyword. addSearchItemView never sets it and uses
        // whatever value searchAction holds at that time.
        searchAction.locator = 1

        // The list is emptied and reloaded before the request, so results from the previous
        // keyword disappear while the new search runs.
        searchPerformanceAdapter.displayPerformance = mutableListOf()

        //演目一覧を再読み込みする
        searchPerformanceAdapter.reloadAllData()

        //検索処理を行う
        loadApi({
            //通信が成功したとき
            searchProcessingCallback(it)

        }, { error ->
            //通信が失敗したとき

            //通信エラーダイヤログ表示処理
            showErrorDialogSearch(error) {callback ->
                searchProcessingCallback(callback)
            }
        })
    }

    /* ************************************************************************
     *
     * loadApi
     *
     * 通信処理を行う
     *
     **************************************************************************
     *
     * ◆引数
     * searchResult               ：通信成功後のコールバック処理
     * failure                    ：通信失敗後のコールバック処理
     *
     ************************************************************************ */
    private fun loadApi(searchResult: (result: Int) -> Unit, failure: (error: ErrorResult) -> Unit) {

        // withContext with the coroutine's own context does not switch dispatcher. The block only
        // suspends until searchPerformance returns a result, with the loading indicator shown just
        // before the request.
        launch {
            //通信・演目一覧取得
            val result = withContext(coroutineContext) {

                //ローディングを表示する
                showLoadingIndicator()

                //演目一覧のリクエストを投げる
                searchAction.searchPerformance()
            }

            //演目一覧の取得が成功の時
            if (result is ResponseResult.Success) {
                //演目一覧のセット
                searchPerformanceAdapter.displayPerformance = searchAction.perfSearchList

                //演目一覧を再読み込みする
                searchPerformanceAdapter.reloadAllData()

                // On success, the host is called back before the indicator is hidden. On failure,
                // the indicator is hidden first, so the error dialog appears without it.
                searchResult.invoke(result.data)
                //ローディングを隠す
                hideLoadingIndicator()

            } else if (result is ResponseResult.Failure) {
                //演目一覧の取得が失敗の時

                //ローディングを隠す
                hideLoadingIndicator()

                //コールバック処理を行い、引数を返す
                failure.invoke(result.errorResult)
            }
        }

    }

    /* ************************************************************************
     *
     * addSearchItemView
     *
     * 追加の検索結果を表示する
     *
     ************************************************************************ */
    @ImplicitReflectionSerializer
    fun addSearchItemView() {

        // Starts a separate coroutine on each call, whether or not an earlier load is still
        // running.
        launch {

            //演目一覧取得処理
            val result = withContext(coroutineContext) {
                // The indicator function is passed in rather than called here as loadApi does, so
                // searchAction decides whether and when it is shown.
                searchAction.addSearchPerformance(showLoadingIndicator)
            }

            // If the result is neither Success nor Failure, neither branch runs and
            // hideLoadingIndicator is not called.
            if (result is ResponseResult.Success) {

                //演目一覧のセット
                searchPerformanceAdapter.displayPerformance = searchAction.perfSearchList

                //演目一覧を再読み込みする
                searchPerformanceAdapter.reloadAllData()

                // Calls searchProcessingCallback directly with the same Int type that loadApi
                // passes through searchResult after a new search.
                searchProcessingCallback(result.data)
                //ローディングを隠す
                hideLoadingIndicator()

            } else if (result is ResponseResult.Failure) {
                //通信エラーダイヤログ表示処理
                showErrorDialogAddSearch(result.errorResult)

                //ローディングを隠す
                hideLoadingIndicator()

            }
        }
    }

    /* ************************************************************************
 *
 * createView
 *
 * ビュー作成処理
 *
 **************************************************************************
 *
 * ◆引数
 * parentView            　　: ほかのviewのオブジェクト
 *
 ************************************************************************ */
    @ImplicitReflectionSerializer
    private fun createView(parentView: View) {
        //連絡:contextが空の場合はスキップする
        context?.let {

            //連絡:ビューに囲まれたスクロールビューを取得する
            val topNestedScroll = parentView.findViewById<CustomNestedScrollView>(R.id.search_scroll_view)

            //最下部までスクロールした時の処理
            topNestedScroll.scrollToBottomListener = object : CustomNestedScrollView.ScrollToBottomListener{

                // Every bottom event calls addSearchItemView, so scrolling to the end repeatedly
                // starts one load per event.
                override fun onScrollToBottom(scrollView: CustomNestedScrollView) {

                    //スクロール時に自動的に追加ロードを行う
                    addSearchItemView()
                }
            }

            //連絡:内側のRunnableは生成されるだけで実行されない
            topNestedScroll.post {
                Runnable {
                    topNestedScroll.fullScroll(View.FOCUS_UP)
                }
            }

            //検索結果リストを作成する
            recyclerView = parentView.findViewById(R.id.search_list) as RecyclerView
            // The layout manager and adapter are set only inside the context check; with no
            // context, the list stays without an adapter.
            recyclerView.layoutManager = LinearLayoutManager(it)
            // This is the adapter instance created in onCreate, whose item click opens the tapped
            // link in the browser.
            recyclerView.adapter = searchPerformanceAdapter

        }
    }

    /* ************************************************************************
     *
     * showErrorDialogSearch
     *
     * 検索処理のエラーダイヤログ表示
     *
     **************************************************************************
     *
     * ◆引数
     * error                   ：エラーオブジェクト
     * callback                ：コールバック処理
     *
     ************************************************************************ */
    @ImplicitReflectionSerializer
    private fun showErrorDialogSearch(error: ErrorResult, callback: (Int) -> Unit) {

        // Each retry goes back through loadApi, and each failed retry comes back here with the
        // same callback. Repeated failures therefore keep offering another dialog and another
        // retry until a request succeeds or the user leaves.
        when(error.result){
            //連絡:メンテナンス時の処理
            ErrorResultPattern.MAINTENANCE -> {

                // A MAINTENANCE result with a null url shows nothing and does not retry, so the
                // search simply ends.
                error.url?.let { url ->
                    //メンテナンス画面を表示する
                    maintenance(
                        url, {
                            //演目のリクエストを投げる
                            loadApi(
                                searchResult = { callback(it) },
                                failure = { failureCallback ->
                                    showErrorDialogSearch(failureCallback){
                                        // A successful retry reports its Int through the callback,
                                        // which setSearchItemView connects to
                                        // searchProcessingCallback.
                                        callback(it)
                                    }
                                }
                            )
                        }
                    )
                }
            }
            else -> showSystemErrorDialog {
                //演目のリクエストを投げる
                loadApi(
                    searchResult = { callback(it) },
                    failure = { failureCallback ->
                        showErrorDialogSearch(failureCallback){
                            // Any result other than MAINTENANCE reaches this branch, and the retry
                            // starts when the system error dialog's callback runs.
                            callback(it)
                        }
                    }
                )
            }
        }
    }

    /* ************************************************************************
     *
     * showErrorDialogAddSearch
     *
     * 追加読み込み時のエラーダイヤログ表示
     *
     **************************************************************************
     *
     * ◆引数
     * error                   ：エラーオブジェクト
     *
     ************************************************************************ */
    @ImplicitReflectionSerializer
    private fun showErrorDialogAddSearch(error: ErrorResult) {
        // Unlike the new-search dialog, neither branch retries. Loading resumes only when the next
        // bottom scroll calls addSearchItemView again.
        when(error.result){
            //連絡:メンテナンス時の処理
            ErrorResultPattern.MAINTENANCE -> {

                // With a null url, a MAINTENANCE result shows no dialog at all. The indicator is
                // still hidden by the caller after this returns.
                error.url?.let { url ->
                    //メンテナンス画面を表示する
                    maintenance(
                        url, {
                        }
                    )
                }
            }
            else -> showSystemErrorDialog {
            }
        }
    }
}
