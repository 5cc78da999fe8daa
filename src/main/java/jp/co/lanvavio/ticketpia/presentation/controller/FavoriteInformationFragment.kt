/*
 * Shows the signed-in user's favorite artists in a RecyclerView, loading the first page through
 * FavoriteAction when the view is built or on pull-to-refresh, and further pages when the scroll
 * view reaches its bottom. A favorite toggle from the adapter goes through updateFavoriteArtist,
 * which needs login and updates one row in place. Failures are routed by result pattern to a
 * maintenance screen, a logout followed by an unauthenticated dialog, or a system error dialog
 * with a retry. The binding is cached with setContentView, so onCreateView reuses it, and refresh
 * clears that cache and detaches and reattaches the fragment to rebuild it. Loads and error
 * handling use the externally assigned showLoadingIndicator and hideLoadingIndicator.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.extension.CustomNestedScrollView
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.databinding.FragmentFavoriteInformationBinding
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.presentation.action.FavoriteAction
import jp.co.lanvavio.ticketpia.presentation.adapter.FavoriteListAdapter
import jp.co.lanvavio.ticketpia.presentation.callback.SwipeRefreshCallback
import jp.co.lanvavio.ticketpia.presentation.controller.common.CommonFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// お気に入りアーティスト一覧画面。
class FavoriteInformationFragment : CommonFragment<FragmentFavoriteInformationBinding>() {

    // 初期化時処理。
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(Constants.ViewName.FAVORITE)

        // Without a context the adapter is not created here.
        val ctx = context ?: return

        // アダプター初期化。
        favoriteListAdapter = FavoriteListAdapter(ctx) { position, listener ->
            val currentView = getContentView() ?: return@FavoriteListAdapter
            updateFavoriteArtist(position, currentView.root) {
                listener()
            }
        }
    }

    /**
     * 画面生成時処理。
     *
     * @param inflater レイアウトインフレータ
     * @param container コンテナ
     * @param savedInstanceState ステート
     * @return View
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFavoriteInformationBinding.inflate(inflater, container, false)
        // When a binding was cached earlier, its root is returned as is, so loaded rows and
        // listeners survive view recreation and the binding just inflated is discarded.
        val currentView = getContentView()

        if (null != currentView) {
            return currentView.root
        }

        parentView = binding

        // パーツ取得。
        favoriteArtistView = binding.favoriteArtistAreaCell
        favoriteArtistView.layoutManager = LinearLayoutManager(context)

        // アダプター設定。
        favoriteArtistView.adapter = favoriteListAdapter

        // スクロール時処理。
        scrollView = binding.favoriteArtistArea

        // スクロール最下部検知時リスナー設定。
        scrollView.setScrollToBottomListener(object : CustomNestedScrollView.ScrollToBottomListener {
            override fun onScrollToBottom(scrollView: CustomNestedScrollView) {
                // Reaching the bottom asks FavoriteAction for the next page.
                addNewInformationView()
            }
        })

        // 引っ張って更新処理。
        binding.refreshView.setOnRefreshListener(SwipeRefreshCallback(binding.refreshView) {
            // Pull-to-refresh is ignored while FavoriteAction.isLoading is set; otherwise the
            // action's locator is reset to null before reloading.
            if (!FavoriteAction.isLoading) {
                favoriteAction.locator = null
                setContents()
            }
            return@SwipeRefreshCallback
        })

        setContents()

        return binding.root
    }

    /**
     * 画面生成時処理。
     *
     * @param view View
     * @param savedInstanceState ステート
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    /**
     * 画面内容セット。
     */
    fun setContents() {
        // When not logged in, no request is made and no visibility changes; the indicator is
        // hidden only if it was assigned.
        if (!LoginHelper.checkLogin()) {
            if (::hideLoadingIndicator.isInitialized) {
                hideLoadingIndicator()
            }
        } else {
            // The count and empty-result areas are hidden and the adapter emptied, so stale rows
            // do not show while the request runs.
            parentView.refreshView.visibility = VISIBLE

            parentView.favoriteArtistResultArea.visibility = GONE
            val favoriteNothingArea = parentView.favoriteNothingArea
            favoriteNothingArea.visibility = GONE
            favoriteListAdapter.setDisplayFavoriteList(arrayListOf())
            favoriteListAdapter.reloadAllData()

            // コルーチンスコープ開始。
            launch {
                // If showLoadingIndicator was never assigned, nothing is fetched and the binding
                // is not cached either.
                if (::showLoadingIndicator.isInitialized) {
                    // お気に入りアーティスト取得。
                    val response = withContext(coroutineContext) {
                        favoriteAction.getFavoriteArtist(showLoadingIndicator)
                    }
                    when (response) {
                        is ResponseResult.Success -> {
                            favoriteArtistView.visibility = VISIBLE
                            // The adapter gets favoriteAction.favoriteArtistList, while the empty
                            // check below uses response.data.artistList.
                            favoriteListAdapter.setDisplayFavoriteList(favoriteAction.favoriteArtistList)
                            favoriteListAdapter.reloadAllData()

                            locator = response.data.nextLocator
                            // For example, an empty artistList shows only the nothing area; a
                            // response with count 12 shows the list and the text "12".
                            if (response.data.artistList.isEmpty()) {
                                favoriteArtistView.visibility = GONE
                                parentView.favoriteArtistResultArea.visibility = GONE
                                favoriteNothingArea.visibility = VISIBLE
                            } else {
                                favoriteArtistView.visibility = VISIBLE
                                parentView.favoriteArtistResultArea.visibility = VISIBLE
                                parentView.favoriteArtistResultCount.text = response.data.count.toString()
                            }
                            hideLoadingIndicator()
                        }
                        is ResponseResult.Failure -> {
                            // Retrying after an error rebuilds the whole fragment through refresh.
                            showErrorDialog(response.get()) {
                                refresh()
                            }
                            hideLoadingIndicator()
                        }
                        // A null response leaves the indicator as it is.
                        null -> {}
                    }
                    // Caching the binding makes the next onCreateView return it instead of
                    // reloading.
                    setContentView(parentView)
                }
            }
        }
    }

    /**
     * お気に入りアーティスト追加取得処理。
     */
    private fun addNewInformationView() {
        // コルーチンスコープ開始。
        launch {
            if (::showLoadingIndicator.isInitialized) {
                // お気に入りアーティスト取得。
                val response = withContext(coroutineContext) {
                    // The appended result is read back from favoriteAction.favoriteArtistList on
                    // success.
                    favoriteAction.addFavoriteArtist(showLoadingIndicator)
                }
                when (response) {
                    is ResponseResult.Success -> {
                        locator = response.data.nextLocator
                        favoriteListAdapter.setDisplayFavoriteList(favoriteAction.favoriteArtistList)
                        favoriteListAdapter.reloadAllData()
                        hideLoadingIndicator()
                    }
                    is ResponseResult.Failure -> {
                        // A system error while paging offers a retry that does nothing.
                        showErrorDialog(response.get()) {}
                        hideLoadingIndicator()
                    }
                    null -> {}
                }
            }
        }
        // This runs outside the coroutine, so it does not wait for the page to arrive.
        setContentView(parentView)
    }

    /**
     * エラー表示処理。
     *
     * @param errorResult エラー情報
     * @param retry リトライ処理
     */
    private fun showErrorDialog(errorResult: ErrorResult, retry: () -> Unit) {
        when (errorResult.result) {
            ErrorResultPattern.MAINTENANCE -> {
                // A maintenance result without a URL shows nothing.
                val url = errorResult.url ?: return
                maintenance(url) {
                    refresh()
                }
            }
            ErrorResultPattern.UNAUTHENTICATED -> {
                // The server logout finishes before the stored login is deleted and the dialog is
                // shown; the dialog rebuilds the fragment.
                launch {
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
                showSystemErrorDialog {
                    // Only the system error path runs the caller's retry.
                    retry()
                }
            }
        }
    }

    /**
     * 更新処理。
     */
    fun refresh() {
        // Clearing the cache forces onCreateView to inflate a fresh binding when the fragment is
        // reattached.
        setContentView(null)
        try {
            // Detach then attach destroys and recreates the view hierarchy, which runs
            // onCreateView and setContents again.
            parentFragmentManager.beginTransaction()
                .detach(this)
                .commit()

            parentFragmentManager.beginTransaction()
                .attach(this)
                .commit()
        } catch (ex: IllegalStateException) {
            // 例外は無視。
        }
    }

    /**
     * 最新情報処理。
     */
    override fun viewLoad() {
        super.viewLoad()
        // Every viewLoad rebuilds the screen from scratch.
        refresh()
    }

    // お気に入照会API設定。
    private val favoriteAction = FavoriteAction(requestHelper)

    // お気に入りアーティスト一覧。
    private lateinit var favoriteArtistView: RecyclerView

    // 一覧アダプター。
    private lateinit var favoriteListAdapter: FavoriteListAdapter

    // ロケーター。
    private var locator: String? = null

    // インジケーター表示処理(外部設定用)。
    lateinit var showLoadingIndicator: (() -> Unit)

    // インジケーター非表示処理(外部設定用)。
    lateinit var hideLoadingIndicator: (() -> Unit)

    // NestedScrollView。
    private lateinit var scrollView: CustomNestedScrollView

    // タブ親View。
    private lateinit var parentView: FragmentFavoriteInformationBinding

    /**
     * お気に入り状態更新。
     *
     * @param displayFavoriteIndex 表示用リスト添字
     * @param currentView 現在表示中のView
     * @param reloadDisplay 表示更新処理
     */
    private fun updateFavoriteArtist(displayFavoriteIndex: Int, currentView: View, reloadDisplay: () -> Unit) {
        // A logged-out user is sent to the login screen and the row is not changed.
        if (!LoginHelper.checkLogin()) loginActivityLauncher.launch(LoginActivity.ActivityInput())
        else {
            // お気に入り状態更新。
            launch {
                val response = withContext(coroutineContext) {
                    // The index refers to the list currently displayed by the adapter.
                    favoriteAction.updateFavoriteArtist(displayFavoriteIndex)
                }
                when (response) {
                    is ResponseResult.Success -> {
                        // On success only the tapped row is replaced with the returned artist
                        // data.
                        favoriteListAdapter.updateDisplayArtist(
                            response.data,
                            displayFavoriteIndex
                        )
                    }
                    is ResponseResult.Failure -> {
                        // On failure the index and view are kept so that a retry can repeat the
                        // same update.
                        showErrorDialogFavorite(response.errorResult, displayFavoriteIndex, currentView) {
                            reloadDisplay()
                        }
                    }
                    null -> {}
                }
            }
        }
    }

    /**
     * エラー表示処理。
     *
     * @param errorResult エラー情報
     * @param displayFavoriteIndex 表示用リスト添字
     * @param currentView 現在表示中のView
     * @param reloadDisplay 表示更新処理
     */
    private fun showErrorDialogFavorite(errorResult: ErrorResult, displayFavoriteIndex: Int, currentView: View, reloadDisplay: () -> Unit) {
        when (errorResult.result) {
            ErrorResultPattern.MAINTENANCE -> {
                val url = errorResult.url ?: return
                maintenance(url) {
                    // After maintenance, the same update is tried again with the same index and
                    // callback.
                    updateFavoriteArtist(displayFavoriteIndex, currentView) {
                        reloadDisplay()
                    }
                }
            }
            ErrorResultPattern.UNAUTHENTICATED -> {
                launch {
                    withContext(coroutineContext) {
                        LoginHelper.logout(requestHelper)
                    }
                    dataBaseHelper.deleteLoginInformation()
                    showUnauthenticatedErrorDialog {
                        // After an unauthenticated favorite update, closing the dialog reloads the
                        // list with setContents rather than rebuilding the fragment.
                        setContents()
                    }
                }
            }
            else -> {
                showSystemErrorDialog {
                    // A system error retry runs the adapter's listener that was passed in from the
                    // row tap.
                    reloadDisplay()
                }
            }
        }
    }
}
