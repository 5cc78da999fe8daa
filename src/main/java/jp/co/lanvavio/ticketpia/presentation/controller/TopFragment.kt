/*
 * Builds the home screen and loads its five sections: favorite artists, browsing history,
 * recommendations, genres and limited releases. onCreateView wires each RecyclerView to its
 * adapter, hides the sections with the reset methods, then createView starts one coroutine per
 * fetch. Each fetch reports to calledApi, which counts reports against the total set in
 * createView; when they match it hides the spinner and visibleView reveals only the sections whose
 * display flags were set. Errors pass through showErrorDialog. onViewCreated separately handles
 * push-open extras and custom or app links from the activity intent, storing affiliate or tracking
 * IDs before navigating.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.elviro.rtoaster.notification.RtoasterNotification
import jp.co.lanvavio.ticketpia.NavigationDirections
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.helper.IRequestHelper
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.RtoasterHelper
import jp.co.lanvavio.ticketpia.data.helper.TabBarHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.databinding.FragmentTopBinding
import jp.co.lanvavio.ticketpia.domain.model.DisplayBrowsingHistoryInfo
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.ArtistInfo
import jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet.TopGenreInfo
import jp.co.lanvavio.ticketpia.domain.model.api.topLmtRlsListGet.TopLmtRlsInfo
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialog
import jp.co.lanvavio.ticketpia.domain.model.common.SystemDialogData
import jp.co.lanvavio.ticketpia.domain.model.database.AffiliateInformation
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory
import jp.co.lanvavio.ticketpia.domain.model.database.NtAffiliateInformation
import jp.co.lanvavio.ticketpia.presentation.action.TopAction
import jp.co.lanvavio.ticketpia.presentation.adapter.BrowsingHistoryAdapter
import jp.co.lanvavio.ticketpia.presentation.adapter.TopFavoriteArtistEventAdapter
import jp.co.lanvavio.ticketpia.presentation.adapter.TopGenreAdapter
import jp.co.lanvavio.ticketpia.presentation.adapter.TopLmtRlsAdapter
import jp.co.lanvavio.ticketpia.presentation.adapter.TopRecommendAdapter
import jp.co.lanvavio.ticketpia.presentation.callback.SwipeRefreshCallback
import jp.co.lanvavio.ticketpia.presentation.controller.common.CommonFragment
import jp.co.lanvavio.ticketpia.presentation.view.TopView
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopFragment : CommonFragment<FragmentTopBinding>() {

    /**
     * Full favorite-artist list from the last successful fetch. The adapter gets either all of it
     * or only its first defaultArtistInfoCount entries, depending on the read-more toggle.
     */
    private var artistInfoList : List<ArtistInfo> = ArrayList()
    /**
     * Number of section fetches that have reported back through calledApi in the current load.
     * createView resets it to 0 before any fetch starts.
     */
    private var calledApiCount = 0
    /**
     * Number of reports expected for the current load: 3 fixed sections, plus 1 when logged in,
     * plus one per stored browsing-history row. For example, a logged-in user with 4 stored rows
     * gives 3 + 1 + 4 = 8.
     */
    private var callApiCount = 0
    /**
     * Counts ERROR and LIBRARY_ERROR results in the current load. showErrorDialog shows the
     * system-error dialog only when this equals callApiCount.
     */
    private var failedApiCount = 0
    /**
     * The display flags below are set by the fetches and read by visibleView once every report is
     * in. Each reset method clears its own flag before a new load.
     */
    private var isFavoriteDisplay = false
    private var isHistoryDisplay = false
    private var isRecommendDisplay = false
    private var isTopGenreDisplay = false
    private var isTopLmtRlsDisplay = false
    /**
     * Whether the favorite list is expanded. visibleView sets it back to collapsed after every
     * completed load.
     */
    private var isReadMoreButtonOpen = false
    /**
     * Screen helper used for the loading indicator and for setting up the recommend pager. Methods
     * that take a View parameter named view use that parameter, not this field.
     */
    private lateinit var view: TopView
    private lateinit var topFavoriteArtistEventAdapter : TopFavoriteArtistEventAdapter
    private lateinit var topRecommendAdapter: TopRecommendAdapter
    private lateinit var browsingHistoryAdapter: BrowsingHistoryAdapter
    private lateinit var topGenreAdapter: TopGenreAdapter
    private lateinit var topLmtRlsAdapter: TopLmtRlsAdapter
    /**
     * Navigation arguments. When isLogin is set, onCreateView launches the login activity and
     * skips building the sections.
     */
    private val args by navArgs<TopFragmentArgs> ()
    /**
     * Number of favorite artists shown while the list is collapsed. Having more than this makes
     * the read-more button appear.
     */
    private val defaultArtistInfoCount = 5

    /**
     * Fetch layer, built at construction from the inherited requestHelper. Besides the fetch
     * calls, its topContentsList is read by the recommend section after fetchTopContent returns.
     */
    val action: TopAction = TopAction(requestHelper as IRequestHelper)

    /**
     * True from the start of createView until calledApi counts the last report. Pull-to-refresh is
     * ignored while it is set, so a second load cannot reset the counters of one still running.
     */
    private var loadingFlg = false


    /**
     * True only when the list is longer than the collapsed limit. For example, 6 artists against a
     * limit of 5 gives true, and exactly 5 gives false.
     */
    private fun isReadMoreButtonVisible(): Boolean {
        return artistInfoList.size > defaultArtistInfoCount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the home screen name to the base class's initialize.
        initialize(Constants.ViewName.TOP)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {

        val binding = FragmentTopBinding.inflate(inflater, container, false)
        // Without a context nothing below can be built, so the bare layout is returned.
        val context = context ?: return binding.root
        // Registers the binding with the base class. refresh later gets it back through
        // getContentView.
        setContentView(binding)

        // Events raised by TopView are logged under the HOME category.
        view = TopView(context, binding) { action, label ->
            firebaseHelper.logEvent(GAList.CategoryValue.HOME, action, label)
        }

        // When this screen was reached to log in, the login activity is launched with the passed
        // login ID, or an empty one if it is absent. No section, adapter or listener below is set
        // up on this path. onLoginActivityResult then either relaunches login or refreshes.
        if (args.isLogin) {
            val input = LoginActivity.ActivityInput(loginId = args.loginId ?: "")
            loginActivityLauncher.launch(input)
            return binding.root
        }

        // Pull-to-refresh rebuilds every section in place, but only when no load is running. If
        // the activity is gone, the gesture does nothing.
        binding.refreshView.setOnRefreshListener (SwipeRefreshCallback(binding.refreshView){
            val activity = activity ?: return@SwipeRefreshCallback
            if (!loadingFlg) {
                view.showLoadingIndicator()
                resetView(binding, activity)
                createView(binding, activity)
            }
        })

        topRecommendAdapter = TopRecommendAdapter(context) { action, label ->
            firebaseHelper.logEvent(GAList.CategoryValue.HOME, action, label)
        }
        binding.recommendArea.also {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            it.adapter = topRecommendAdapter
        }
        // PagerSnapHelper makes the horizontal recommend list stop on whole items, one page at a
        // time.
        PagerSnapHelper().attachToRecyclerView(binding.recommendArea)

        topGenreAdapter = TopGenreAdapter(context) { action, label ->
            firebaseHelper.logEvent(GAList.CategoryValue.HOME, action, label)
        }
        binding.topGenreListArea.also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = topGenreAdapter
        }

        topLmtRlsAdapter = TopLmtRlsAdapter(context) { action, label ->
            firebaseHelper.logEvent(GAList.CategoryValue.HOME, action, label)
        }
        binding.rmtRlsList.also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = topLmtRlsAdapter
        }

        // Favorite-artist events are logged under TOP, while the other section adapters use HOME.
        topFavoriteArtistEventAdapter = TopFavoriteArtistEventAdapter(context) { action, label ->
            firebaseHelper.logEvent(GAList.CategoryValue.TOP, action, label)
        }
        binding.topFavoriteArtistList.also {
            // Favorite artists are laid out in wrapping rows by the flexbox manager built below.
            it.layoutManager = flexboxLayoutManager()
            it.adapter = topFavoriteArtistEventAdapter
        }

        // The adapters must exist before resetView, because every reset method calls into them.
        // The reset hides the section titles and lists, so visibleView can reveal them only after
        // all fetches have reported.
        resetView(binding, requireActivity())
        createView(binding, context)

        // The search icon and the search bar both open the same search screen.
        binding.search.setOnSingleClickListener {
            TransitionHelper.transition(it, TopFragmentDirections.actionTopFragmentToSearchFragment())
        }
        binding.searchBar.setOnSingleClickListener {
            TransitionHelper.transition(it, TopFragmentDirections.actionTopFragmentToSearchFragment())
        }
        // Opens a bottom-sheet menu. Its selection is handled by HistoryMenuSelection, which
        // receives this fragment, the sheet and the clicked view.
        binding.hamburger.setOnSingleClickListener {
            val sheet = BottomSheetMenuFragment()
            sheet.onClickCallback = HistoryMenuSelection(this, sheet, it)
            sheet.show(parentFragmentManager, sheet.tag)
        }

        // Toggles between the full list and its first defaultArtistInfoCount entries. The button
        // is made visible only when the list is longer than that limit, so subList(0,
        // defaultArtistInfoCount) stays in range. Each branch gives the adapter a new ArrayList
        // copy, and also updates the label and the arrow icon.
        binding.readMoreButton.setOnSingleClickListener {
            isReadMoreButtonOpen = !isReadMoreButtonOpen
            if (isReadMoreButtonOpen) {
                binding.readMoreButton.text = getString(R.string.less_read_button_text)
                binding.readMoreButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.icon_arrw_up_blue,0)
                binding.readMoreButton.compoundDrawablePadding = 0
                topFavoriteArtistEventAdapter.setDisplayTopFavoriteArtistInfoData(ArrayList(artistInfoList))
            } else {
                binding.readMoreButton.text = getString(R.string.more_read_button_text)
                binding.readMoreButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.icon_arrw_down_blue,0)
                binding.readMoreButton.compoundDrawablePadding = 0
                topFavoriteArtistEventAdapter.setDisplayTopFavoriteArtistInfoData(
                    ArrayList(artistInfoList.subList(0, defaultArtistInfoCount))
                )
            }
            // Redraws the favorite list from the data just set.
            topFavoriteArtistEventAdapter.reloadAllData()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Everything below reads the activity's intent, so without an activity nothing happens.
        val activity = this.activity ?: return
        val uri = activity.intent?.data

        restoreTransition(view)
        // Records whether the app was opened by a push tap. The extra is removed afterwards, so
        // the next onViewCreated with this intent sets the flag back to false.
        AppSettings.get().isPushStartUp = activity.intent.getBooleanExtra("pushTap", false)
        val isIndependent = activity.intent.getBooleanExtra("individual", false)
        if (AppSettings.get().isPushStartUp) {
            activity.intent.removeExtra("pushTap")
            // The push-open event with the URI is logged only when the push is not marked
            // individual and carries a data URI.
            if (!isIndependent && uri != null) {
                firebaseHelper.logEventPushAll(uri)
            }
            activity.intent.removeExtra("individual")
            // Any remaining extras are handed to RtoasterNotification to report the push open,
            // after RtoasterHelper is initialized with this activity.
            val bundle = activity.intent.extras
            if (bundle != null) {
                RtoasterHelper.initialize(activity, probanceHelper)
                RtoasterNotification.sendPushOpened(bundle)
            }
        }

        // A true result means the link was consumed: the login-flow flag is cleared and the intent
        // data is nulled, so the same link is not followed on a later onViewCreated. A false
        // result comes from a missing URI or a Google-login custom link, and leaves both
        // untouched.
        if (transitionDeepLink(view, uri)) {
            LoginHelper.setLoginFlowFlg(false)
            activity.intent?.data = null
        }
    }

    /**
     * Phone-auth results relaunch login with the URL returned by that step. Any other result
     * refreshes home, so the sections reload under the new login state.
     */
    override fun onLoginActivityResult(activityResult: LoginActivity.ActivityResult) {
        when (activityResult) {
            is LoginActivity.ActivityResult.TelAuth -> {
                val input = LoginActivity.ActivityInput(url = activityResult.url)
                loginActivityLauncher.launch(input)
            }
            else -> {
                refresh()
            }
        }
    }

    /**
     * Starts one load. It reads the stored histories and the login state to set callApiCount,
     * zeroes both counters, and only then starts the section fetches, so no fetch can call
     * calledApi before the totals are set.
     */
    private fun createView(parentView: FragmentTopBinding, context: Context) {
        loadingFlg = true
        launch {
            val dbHistory = dataBaseHelper.getBrowsingHistories()
            // Counts 1 only when logged in, because createFavoriteArtistView fetches and reports
            // only in that case.
            val showFavoriteView = when(LoginHelper.checkLogin()) {
                true -> 1
                else -> 0
            }
            callApiCount = 3 + showFavoriteView + dbHistory.size // ジャンル、新着、推薦、お気に入り、閲覧履歴件数
            calledApiCount = 0
            failedApiCount = 0

            createFavoriteArtistView(parentView)
            createBrowsingHistoryView(parentView, dbHistory, context)
            createRecommendView(parentView)
            createTopGenreList(parentView)
            createTopLmtRlsList(parentView)
        }
    }

    /**
     * Removes the child views left in the history, recommend, genre and favorite lists, then
     * resets each section's adapter, visibility and display flag.
     */
    private fun resetView(parentView: FragmentTopBinding, activity: FragmentActivity) {
        parentView.browsingHistory.removeAllViews()
        parentView.recommendArea.removeAllViews()
        parentView.topGenreListArea.removeAllViews()
        parentView.topFavoriteArtistList.removeAllViews()

        resetFavoriteArtistView(parentView)
        resetBrowsingHistoryView(parentView, activity)
        resetRecommendView(parentView)
        resetTopGenreList(parentView)
        resetTopLmtRlsList(parentView)
    }

    /**
     * The favorite header and area are made visible here, but the title, list and read-more button
     * stay hidden until visibleView. createFavoriteArtistView hides the header and area again when
     * the fetched list is empty.
     */
    private fun resetFavoriteArtistView(parentView: FragmentTopBinding) {
        parentView.loginButton.visibility = View.GONE
        parentView.loginText.visibility = View.GONE
        parentView.favoriteArtistHeader.visibility = View.VISIBLE
        parentView.topFavoriteArtistArea.visibility = View.VISIBLE
        parentView.favoriteArtistTitle.visibility = View.GONE
        parentView.favoriteArtistSubTitle.visibility = View.GONE
        parentView.topFavoriteArtistList.visibility = View.GONE
        parentView.readMoreButton.visibility = View.GONE
        isFavoriteDisplay = false

        topFavoriteArtistEventAdapter.clearInfo()
    }

    /**
     * Installs a new empty BrowsingHistoryAdapter and layout manager on every reset, so rows added
     * by the previous load are dropped all at once rather than removed one by one. Its events are
     * logged with the category and action the adapter supplies.
     */
    private fun resetBrowsingHistoryView(parentView: FragmentTopBinding, activity: FragmentActivity) {
        parentView.browsingHistoryTitle.visibility = View.GONE
        parentView.browsingHistorySubTitle.visibility = View.GONE
        parentView.browsingHistoryArea.visibility = View.GONE
        isHistoryDisplay = false

        parentView.browsingHistory.also {
            it.layoutManager = LinearLayoutManager(context)
            browsingHistoryAdapter = BrowsingHistoryAdapter(
                context = activity,
                browsingHistories = ArrayList(),
                activity = activity
            ) { category, action ->
                firebaseHelper.logEvent(category, action)
            }
            it.adapter = browsingHistoryAdapter
        }
    }

    /**
     * Empties the recommend adapter and scrolls back to position 0, so a reload starts on the
     * first page.
     */
    private fun resetRecommendView(parentView : FragmentTopBinding) {
        parentView.recommendContentsArea.visibility = View.GONE
        parentView.recommendArea.also {
            topRecommendAdapter.removeData()
            topRecommendAdapter.reloadAllData()
            val manager = it.layoutManager
            if (manager is LinearLayoutManager) {
                manager.scrollToPositionWithOffset(0, 0)
                manager.smoothScrollToPosition(it, null, 0)
            }
            isRecommendDisplay = false
        }
    }

    /**
     * Empties the genre adapter and hides its title and list until visibleView.
     */
    private fun resetTopGenreList(parentView: FragmentTopBinding) {
        parentView.topGenreListTitle.visibility = View.GONE
        parentView.topGenreListArea.visibility = View.GONE
        topGenreAdapter.setDisplayGenreData(ArrayList())
        topGenreAdapter.reloadAllData()
        isTopGenreDisplay = false
    }

    /**
     * Empties the limited-release adapter and hides its title and list until visibleView.
     */
    private fun resetTopLmtRlsList(parentView: FragmentTopBinding) {
        parentView.topRmtRlsListTitle.visibility = View.GONE
        parentView.rmtRlsList.visibility = View.GONE
        topLmtRlsAdapter.setDisplayLmtRlsInfoData(ArrayList())
        topLmtRlsAdapter.reloadAllData()
        isTopLmtRlsDisplay = false
    }

    /**
     * When logged out there is no fetch and no report, matching the 0 that createView adds to
     * callApiCount. An empty result hides the header and area. A non-empty result is stored, and
     * the adapter gets the first five entries when read-more applies, otherwise the whole list. A
     * failure hides the section and goes through showErrorDialog. Every outcome then reports to
     * calledApi.
     */
    private fun createFavoriteArtistView(parentView: FragmentTopBinding) {
        if (!LoginHelper.checkLogin()) return
        launch {
            val result = withContext(coroutineContext) {
                action.fetchFavoriteArtist()
            }
            when (result) {
                is ResponseResult.Success -> {
                    when (result.get().isEmpty()) {
                        true -> {
                            isFavoriteDisplay = false
                            parentView.favoriteArtistHeader.visibility = View.GONE
                            parentView.topFavoriteArtistArea.visibility = View.GONE
                            calledApi(parentView)
                        }

                        else -> {
                            // Kept in the field because the read-more toggle and visibleView read
                            // it later.
                            artistInfoList = result.get() as MutableList<ArtistInfo>
                            topFavoriteArtistEventAdapter.setDisplayTopFavoriteArtistInfoData(
                                if (isReadMoreButtonVisible())
                                    ArrayList(artistInfoList.subList(0, defaultArtistInfoCount))
                                else
                                    ArrayList(artistInfoList)
                            )
                            topFavoriteArtistEventAdapter.reloadAllData()
                            isFavoriteDisplay = true
                            calledApi(parentView)
                        }
                    }
                }
                is ResponseResult.Failure -> {
                    parentView.favoriteArtistTitle.visibility = View.GONE
                    parentView.favoriteArtistSubTitle.visibility = View.GONE
                    parentView.topFavoriteArtistArea.visibility = View.GONE
                    showErrorDialog(result.get())
                    calledApi(parentView)
                }
            }
        }
    }

    /**
     * With no stored histories nothing is fetched, matching the 0 rows counted in callApiCount.
     */
    private fun createBrowsingHistoryView(parentView: FragmentTopBinding, browsingHistories: List<BrowsingHistory>, context:Context) {
        if (browsingHistories.isEmpty()) return

        val swipeHandler = BrowsingHistorySwipeHandler(
            context = context,
            browsingHistoryView = parentView.browsingHistory,
            fragment = this,
            parentView = parentView
        )
        // Enables swipe gestures on the history list through BrowsingHistorySwipeHandler, which
        // receives this fragment and the binding.
        ItemTouchHelper(swipeHandler).attachToRecyclerView(parentView.browsingHistory)

        // Starts one coroutine per stored row, passing the row's index. Entries are added to the
        // adapter as their results arrive, and each entry carries the dispOrder from its result.
        browsingHistories.forEachIndexed { index, browsingHistory ->
            launch {
                val result = withContext(coroutineContext) {
                    action.fetchBrowsingHistories(index, browsingHistory)
                }

                when (result) {
                    is ResponseResult.Success -> {
                        // A result that arrives after the fragment is detached is dropped before
                        // getString could throw. This path returns without calling calledApi.
                        if (!isAdded) return@launch

                        with(result.get()) {
                            // Rows whose dispFlg is set become display entries. The rest are
                            // deleted from the database and are only counted as reported.
                            if (dispFlg) {
                                // 状況メッセージ
                                val situationList: MutableList<String> = ArrayList()
                                // The status message comes first, followed by whichever labels are
                                // flagged, in the order below.
                                situationList.add(stsMsg)
                                // 先行ラベル
                                if (precedeFlg) {
                                    situationList.add(getString(R.string.top_release_label_precede))
                                }
                                // プレミアムラベル
                                if (premiumFlg) {
                                    situationList.add(getString(R.string.top_release_label_premium))
                                }
                                // 座席指定ラベル
                                if (seatAsgnFlg) {
                                    situationList.add(getString(R.string.top_release_label_seat_assign))
                                }
                                // リセールラベル
                                if (resaleFlg) {
                                    situationList.add(getString(R.string.top_release_label_resale))
                                }

                                // イベント名
                                val eventLabel = eventNm?.let { eventNm ->
                                    "$rlsNm ／ $eventNm"
                                } ?: rlsNm
                                val displayBrowsingHistoryInfo = DisplayBrowsingHistoryInfo(
                                    browsingHistory,
                                    dispOrder,
                                    situationList,
                                    eventLabel,
                                    venueNm,
                                    perfTerm,
                                    saleOnPlsWeb,
                                    saleOnSpeWeb,
                                )

                                // One displayed row is enough to reveal the whole history section.
                                isHistoryDisplay = true
                                browsingHistoryAdapter.addHistory(displayBrowsingHistoryInfo)
                            } else {
                                dataBaseHelper.deleteBrowsingHistory(browsingHistory)
                            }
                            calledApi(parentView)
                        }
                    }
                    is ResponseResult.Failure -> {
                        showErrorDialog(result.get())
                        calledApi(parentView)
                    }
                }
            }
        }
    }

    /**
     * The empty check uses the list in the returned result, while setRecommendView is given
     * action.topContentsList. RecommendPageCallback receives the next and back buttons and this
     * fragment.
     */
    private fun createRecommendView(parentView: FragmentTopBinding) {
        with(parentView) {
            val recyclerView = recommendArea
            val nextButton = recommendNextButton
            val backButton = recommendBackButton

            launch {
                val result = withContext(coroutineContext) {
                    action.fetchTopContent()
                }
                when (result) {
                    is ResponseResult.Success -> {
                        // 表示するデータが存在しない場合は何も表示しない
                        val topContentsList = result.get().topContentsList
                        if (topContentsList.isEmpty()) {
                            isRecommendDisplay = false
                        } else {
                            view.setRecommendView(
                                action.topContentsList, recyclerView, topRecommendAdapter,
                                RecommendPageCallback(nextButton, backButton, this@TopFragment)
                            )
                            isRecommendDisplay = true
                        }
                        calledApi(parentView)
                    }

                    is ResponseResult.Failure -> {
                        // On failure only the recommend area is hidden, and the error then goes
                        // through showErrorDialog.
                        recommendContentsArea.visibility = View.GONE
                        showErrorDialog(result.get())
                        calledApi(parentView)
                    }
                }
            }
        }
    }

    /**
     * An empty genre list leaves its flag false, so the section stays hidden. A non-empty list is
     * cast to ArrayList and loaded into the adapter. A failure hides the section and goes through
     * showErrorDialog. Every outcome reports to calledApi.
     */
    private fun createTopGenreList(parentView: FragmentTopBinding) {
        launch {
            val result = withContext(coroutineContext) {
                action.fetchTopGenreGet()
            }
            when (result) {
                is ResponseResult.Success -> {
                    // 表示するデータが存在しない場合は何も表示しない
                    val topGenreList = result.get().topGenreList
                    if (topGenreList.isEmpty()) {
                        isTopGenreDisplay = false
                    } else {
                        topGenreAdapter.setDisplayGenreData(topGenreList as ArrayList<TopGenreInfo>)
                        topGenreAdapter.reloadAllData()
                        isTopGenreDisplay = true
                    }
                    calledApi(parentView)
                }

                is ResponseResult.Failure -> {
                    parentView.topGenreListTitle.visibility = View.GONE
                    parentView.topGenreListArea.visibility = View.GONE
                    showErrorDialog(result.get())
                    calledApi(parentView)
                }
            }
        }
    }

    /**
     * Works like the genre list: empty leaves the section hidden, non-empty is cast to ArrayList
     * and loaded, and a failure hides it and goes through showErrorDialog. Every outcome reports
     * to calledApi.
     */
    private fun createTopLmtRlsList(parentView: FragmentTopBinding) {
        launch {
            val result = withContext(coroutineContext) {
                action.fetchTopLmtRlsListGet()
            }
            when (result) {
                is ResponseResult.Success -> {
                    // 表示するデータが存在しない場合は何も表示しない
                    val topLmtRlsList = result.get().topLmtRlsList
                    if (topLmtRlsList.isEmpty()) {
                        isTopLmtRlsDisplay = false
                    } else {
                        topLmtRlsAdapter.setDisplayLmtRlsInfoData(topLmtRlsList as ArrayList<TopLmtRlsInfo>)
                        topLmtRlsAdapter.reloadAllData()
                        isTopLmtRlsDisplay = true
                    }
                    calledApi(parentView)
                }

                is ResponseResult.Failure -> {
                    parentView.topRmtRlsListTitle.visibility = View.GONE
                    parentView.rmtRlsList.visibility = View.GONE
                    showErrorDialog(result.get())
                    calledApi(parentView)
                }
            }
        }
    }

    /**
     * Returns false only for a null URI or for a Google-login custom link. Every other scheme,
     * including unknown ones, returns true and so is treated as consumed by onViewCreated.
     */
    private fun transitionDeepLink(view: View, uri: Uri?) : Boolean {
        uri ?: return false

        /**
         * ディープリンク遷移時にアフィリエイトIDとトラッキングIDをストレージに保存する
         */
        val afid = uri.getQueryParameter("afid")
        val tid = uri.getQueryParameter("tid") ?: ""
        // The afid check runs before the scheme check, so it applies whatever the link's scheme. A
        // non-empty afid replaces the stored affiliate record: the old record is deleted, and a
        // new one is written with the afid, the tid (empty if missing) and the current time as
        // year-month-day/hour:minute:second.
        if (!afid.isNullOrEmpty()) {
            launch {
                dataBaseHelper.deleteNtAffiliateInformation()
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd/HH:mm:ss", Locale.JAPAN )
                val calendar = Calendar.getInstance()
                val date = simpleDateFormat.format(calendar.time)
                val ntAffiliateInformation = NtAffiliateInformation(
                    afid = afid,
                    tid = tid,
                    visitedSiteDate = date)
                dataBaseHelper.addNtAffiliateInformation(ntAffiliateInformation)
            }
        }

        val scheme = getString(R.string.deepLinkScheme)
        val appLinkScheme = getString(R.string.app_link_scheme)
        // The schemes are compared with strings held in resources.
        return when(uri.scheme) {
            scheme -> transitionCustomDeepLink(view, uri)
            appLinkScheme -> transitionAppLink(view, uri)
            else -> true
        }
    }

    /**
     * Dispatches on the link's host. Every host except Google login returns true, including
     * unknown hosts and links whose expected query parameter is missing.
     */
    private fun transitionCustomDeepLink(view: View, uri: Uri): Boolean {
        when (uri.host) {
            // Google-login links return false, so onViewCreated keeps the intent data and the
            // login-flow flag.
            Constants.DeepLinkHost.GOOGLE_LOGIN.value -> return false
            Constants.DeepLinkHost.TICKET_INFO.value -> TransitionHelper.transitionRls(view, uri)

            // Only the first artistsCd value is used. With none, nothing opens, but the link still
            // counts as handled.
            Constants.DeepLinkHost.ARTIST.value -> {
                val parameters = uri.getQueryParameters("artistsCd")
                if (!parameters.isNullOrEmpty()) {
                    val artistCd = parameters[0] ?: ""
                    TransitionHelper.transition(
                        view,
                        TopFragmentDirections.actionTopFragmentToWebViewFragmentSlide(
                            url = TransitionHelper.createArtistUrl(artistCd = artistCd),
                            isBlankOpen = true,
                            isNormalContents = true,
                            viewName = Constants.ViewName.WEB_VIEW_ARTIST
                        ))
                }
            }

            // An event link can carry both eventCd and eventBundleCd. Each one present starts its
            // own web-view transition, the event page first.
            Constants.DeepLinkHost.EVENT.value -> {
                val eventParameters = uri.getQueryParameters("eventCd")
                if (!eventParameters.isNullOrEmpty()) {
                    val eventCd = eventParameters[0] ?: ""
                    TransitionHelper.transition(
                        view,
                        TopFragmentDirections.actionTopFragmentToWebViewFragmentSlide(
                            url = TransitionHelper.createEventUrl(eventCd = eventCd),
                            isBlankOpen = true,
                            isNormalContents = true,
                            viewName = Constants.ViewName.WEB_VIEW_EVENT
                        ))
                }
                val eventBundleParameters = uri.getQueryParameters("eventBundleCd")
                if (!eventBundleParameters.isNullOrEmpty()) {
                    val eventBundleCd = eventBundleParameters[0] ?: ""
                    TransitionHelper.transition(
                        view,
                        TopFragmentDirections.actionTopFragmentToWebViewFragmentSlide(
                            url = TransitionHelper.createEventBundleUrl(eventBundleCd = eventBundleCd),
                            isBlankOpen = true,
                            isNormalContents = true,
                            viewName = Constants.ViewName.WEB_VIEW_EVENT
                        ))
                }
            }

            // Tab destinations clear the back stack down to the top screen, navigate, then update
            // the bottom-bar icon and the saved tab. Without an activity, the link still counts as
            // handled and nothing happens.
            Constants.DeepLinkHost.NEW_INFORMATION.value -> {
                val activity = this.activity ?: return true
                val bottomNavigationView = activity.findViewById<BottomNavigationView>(R.id.navigation)
                TransitionHelper.deleteBackStackSaveTop()
                TransitionHelper.transition(view, NavigationDirections.navigationToNewInformation())
                TabBarHelper.setTabBarItemIcon(activity, bottomNavigationView, Constants.TabBar.NEW_INFORMATION)
                TransitionHelper.setSavedTabBar(Constants.TabBar.NEW_INFORMATION)
            }
            // Opens the favorite-artist screen on pager tab FavoritePagerTab.SECOND. The bottom
            // bar and the saved tab are set to NEW_INFORMATION.
            Constants.DeepLinkHost.FAVORITE_ARTIST.value -> {
                val activity = this.activity ?: return true
                val bottomNavigationView = activity.findViewById<BottomNavigationView>(R.id.navigation)
                TransitionHelper.deleteBackStackSaveTop()
                TransitionHelper.transition(view, NavigationDirections.navigationToFavoriteArtist(tabNumber = Constants.FavoritePagerTab.SECOND))
                TabBarHelper.setTabBarItemIcon(activity, bottomNavigationView, Constants.TabBar.NEW_INFORMATION)
                TransitionHelper.setSavedTabBar(Constants.TabBar.NEW_INFORMATION)
            }

            Constants.DeepLinkHost.TODO_LIST.value -> {
                val activity = this.activity ?: return true
                val bottomNavigationView = activity.findViewById<BottomNavigationView>(R.id.navigation)
                TransitionHelper.deleteBackStackSaveTop()
                TransitionHelper.transition(view, NavigationDirections.navigationToTodoList())
                TabBarHelper.setTabBarItemIcon(activity, bottomNavigationView, Constants.TabBar.TODO_LIST)
                TransitionHelper.setSavedTabBar(Constants.TabBar.TODO_LIST)
            }
            // A link to the top screen needs no navigation, since this screen is already showing.
            Constants.DeepLinkHost.TOP.value -> return true
        }
        return true
    }

    /**
     * Matches the host by suffix against domains held in resources, then matches the exact path. A
     * missing host or path, or any host or path that does not match, returns true without
     * navigating.
     */
    private fun transitionAppLink(view: View, uri: Uri): Boolean {
        val memberRegisterDomain = getString(R.string.member_register_app_link_domain)
        val memberRegisterPath = getString(R.string.member_register_app_link_path)
        val memberGuideDomain = getString(R.string.guide_app_link_domain)
        val memberGuidePath = getString(R.string.guide_app_link_path)
        val artistPath = getString(R.string.artist_app_link_path)
        val eventPath = getString(R.string.perform_app_link_path)

        val host = uri.host ?: return true
        val path = uri.path ?: return true
        when {
            host.endsWith(memberRegisterDomain) -> {
                when(path) {
                    memberRegisterPath -> {
                        if (LoginHelper.checkLogin()) {
                           //会員登録はログアウト時にのみ可能なので、ログイン時は未会員扱いのダイアログを表示
                            showNotMemberRegisterErrorDialog {}
                            return true
                        }
                        // The full link URL opens in the popup web view.
                        val url = uri.toString()
                        TransitionHelper.transition(
                            currentView = view,
                            direction = TopFragmentDirections.actionTopFragmentToWebViewFragmentPopup(
                                url = url
                            )
                        )
                    }
                }
            }

            host.endsWith(memberGuideDomain) -> {
                when(path) {
                    // The guide path itself is consumed without navigating.
                    memberGuidePath -> {
                        return true
                    }
                    artistPath, eventPath -> {
                        /**
                         * アプリディープリンク遷移時にトラッキングIDをストレージに保存する
                         */
                        val apptid = uri.getQueryParameter("apptid")
                        // A non-empty apptid replaces the stored tracking record: the old one is
                        // deleted, and a new one is written with the current time.
                        if (!apptid.isNullOrEmpty()) {
                            launch {
                                dataBaseHelper.deleteAffiliateInformation()
                                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd/HH:mm:ss", Locale.JAPAN )
                                val calendar = Calendar.getInstance()
                                val date = simpleDateFormat.format(calendar.time)
                                val affiliateInformation =
                                    AffiliateInformation(trackingId = apptid, visitedSiteDate = date)
                                dataBaseHelper.addAffiliateInformation(affiliateInformation)
                            }
                        }

                        /**
                         * ディープリンク遷移時にアフィリエイトIDとトラッキングIDをストレージに保存する
                         */
                        val afid = uri.getQueryParameter("afid")
                        val tid = uri.getQueryParameter("tid") ?: ""
                        if (!afid.isNullOrEmpty()) {
                            launch {
                                dataBaseHelper.deleteNtAffiliateInformation()
                                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd/HH:mm:ss", Locale.JAPAN )
                                val calendar = Calendar.getInstance()
                                val date = simpleDateFormat.format(calendar.time)
                                val ntAffiliateInformation = NtAffiliateInformation(
                                    afid = afid,
                                    tid = tid,
                                    visitedSiteDate = date)
                                dataBaseHelper.addNtAffiliateInformation(ntAffiliateInformation)
                            }
                        }
                        // Artist and event pages open the full link in a web view through the
                        // actionSearchFragmentToWebViewFragment direction.
                        val linkUrl = uri.toString()
                        TransitionHelper.transition(
                            currentView = view,
                            direction = TopFragmentDirections.actionSearchFragmentToWebViewFragment(
                                url = linkUrl,
                                isBlankOpen = true,
                                isNormalContents = true
                            )
                        )
                    }
                }
            }
        }
        return true
    }

    /**
     * ERROR and LIBRARY_ERROR only count a failure. The retry dialog, whose OK button refreshes,
     * appears only once every expected call has failed; with callApiCount 5, that means at the
     * fifth failure. Partial failures show no dialog and only hide the failed section. MAINTENANCE
     * without a URL does nothing. UNAUTHENTICATED logs out, deletes the stored login information
     * and shows a dialog backed by ErrorDialogRetry.
     */
    private suspend fun showErrorDialog(error: ErrorResult) {
        when (error.result) {
            ErrorResultPattern.ERROR -> {
                failedApiCount++
                if (callApiCount == failedApiCount) showSystemErrorDialog(okCallback = { refresh() })
            }
            ErrorResultPattern.MAINTENANCE -> {
                val url = error.url ?: return
                maintenance(url = url, maintenanceAction = { refresh() })
            }
            ErrorResultPattern.UNAUTHENTICATED -> {
                LoginHelper.logout(requestHelper as IRequestHelper)
                dataBaseHelper.deleteLoginInformation()
                showUnauthenticatedErrorDialog(ErrorDialogRetry(this))
            }
            ErrorResultPattern.LIBRARY_ERROR -> {
                failedApiCount++
                if (callApiCount == failedApiCount) showSystemErrorDialog(okCallback = { refresh() })
            }
            else -> {
                // No Action
            }
        }
    }

    /**
     * Does nothing when the activity is missing or finishing. On OK the dialog calls okCallback.
     */
    private fun showNotMemberRegisterErrorDialog(okCallback: () -> Unit) {
        val context = activity ?: return
        if (context.isFinishing) return
        SystemDialog.show(
            context = requireContext(),
            data = SystemDialogData(
                title = getString(R.string.new_member_not_register_title),
                message = getString(R.string.new_member_not_register_text),
                okButtonText = getString(R.string.system_error_dialog_button_text),
                okCallback = okCallback
            )
        )
    }

    /**
     * Called once for each reported fetch. When the count reaches callApiCount, the load is
     * complete: probanceHelper.trackingTop is launched, the refresh guard is cleared, the spinner
     * is hidden and the flagged sections are shown. Because the check is >=, any report after the
     * total is reached runs this completion step again.
     */
    private fun calledApi(parentView: FragmentTopBinding) {
        calledApiCount++
        if (calledApiCount >= callApiCount) {
            launch {
                probanceHelper.trackingTop()
            }
            loadingFlg = false
            view.hideLoadingIndicator()
            visibleView(parentView)
        }
    }

    /**
     * Reveals each section whose flag is set. Unflagged sections keep the hidden state left by the
     * reset methods or the failure branches.
     */
    private fun visibleView(parentView: FragmentTopBinding) {
        if (isFavoriteDisplay) {
            parentView.favoriteArtistTitle.visibility = View.VISIBLE
            parentView.favoriteArtistSubTitle.visibility = View.VISIBLE
            parentView.topFavoriteArtistList.visibility = View.VISIBLE
            // Read-more starts collapsed after every load, matching the first-five list that
            // createFavoriteArtistView gave the adapter.
            if (isReadMoreButtonVisible()) {
                parentView.readMoreButton.visibility = View.VISIBLE
                isReadMoreButtonOpen = false
                parentView.readMoreButton.text = "もっとみる"
                parentView.readMoreButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.icon_arrw_down_blue,0)
            } else {
                parentView.readMoreButton.visibility = View.GONE
            }
        }
        if (isHistoryDisplay) {
            parentView.browsingHistoryTitle.visibility = View.VISIBLE
            parentView.browsingHistorySubTitle.visibility = View.VISIBLE
            parentView.browsingHistoryArea.visibility = View.VISIBLE
        }
        if (isRecommendDisplay) {
            parentView.recommendContentsArea.visibility = View.VISIBLE
        }

        if (isTopGenreDisplay) {
            parentView.topGenreListTitle.visibility = View.VISIBLE
            parentView.topGenreListArea.visibility = View.VISIBLE
        }

        if (isTopLmtRlsDisplay) {
            parentView.topRmtRlsListTitle.visibility = View.VISIBLE
            parentView.rmtRlsList.visibility = View.VISIBLE
        }
    }

    /**
     * Reloads by navigating to home with false, rather than resetting in place as pull-to-refresh
     * does. Does nothing if no binding was registered through setContentView.
     */
    internal fun refresh() {
        val contentView = getContentView() ?: return
        TransitionHelper.transition(
            currentView = contentView.root,
            direction = NavigationDirections.navigationToHome(false)
        )
    }

    /**
     * Places favorite artists left to right, wrapping to a new row when the width runs out.
     */
    private fun flexboxLayoutManager(): FlexboxLayoutManager {
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW // 表示方向を横方向に固定
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP // WRAPなので横幅が足りない場合は折り返す
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START // 一列目の余剰空間を0にする
        flexboxLayoutManager.alignItems = AlignItems.STRETCH // 同じ行のアイテムの高さを揃える
        return flexboxLayoutManager
    }

    /**
     * Base-class hook. Reloading here goes through refresh, which means a navigation to home.
     */
    override fun viewLoad() {
        super.viewLoad()
        refresh()
    }
}
