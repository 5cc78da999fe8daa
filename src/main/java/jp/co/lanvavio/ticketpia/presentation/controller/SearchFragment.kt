/*
 * Runs a search screen where the user types a keyword, sees suggestions while typing, and on
 * submit starts both an artist search and a performance search, each filling its own RecyclerView.
 * Results come back in coroutines started from the base fragment and are handled by lambda fields
 * assigned in onCreate, which update headings, counts, indicators and the read-more button. A
 * detail-condition sheet replaces the keyword search with a performance-only search built from a
 * request DTO, and scrolling to the bottom pages in more performances. Views switch between a
 * typing state (suggestions and condition link) and a results state (result areas and cancel
 * button).
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.constant.GAList
import jp.co.lanvavio.ticketpia.data.extension.CustomNestedScrollView
import jp.co.lanvavio.ticketpia.data.extension.gone
import jp.co.lanvavio.ticketpia.data.extension.setOnSingleClickListener
import jp.co.lanvavio.ticketpia.data.extension.textWithUnderline
import jp.co.lanvavio.ticketpia.data.extension.visible
import jp.co.lanvavio.ticketpia.data.helper.FirebaseHelper
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper.Companion.popTransition
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper.Companion.transition
import jp.co.lanvavio.ticketpia.databinding.FragmentSearchBinding
import jp.co.lanvavio.ticketpia.domain.model.SearchConditionSectionItemModel
import jp.co.lanvavio.ticketpia.domain.model.SearchEventInfo
import jp.co.lanvavio.ticketpia.domain.model.SearchPerformanceDataModel
import jp.co.lanvavio.ticketpia.domain.model.SearchPerformanceDataModel.Cell
import jp.co.lanvavio.ticketpia.domain.model.contentsIsTheSameAs
import jp.co.lanvavio.ticketpia.domain.model.isTheSameAs
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.artistSearch.ArtistSearchInfo
import jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch.RlsSearchRequestDto
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory
import jp.co.lanvavio.ticketpia.presentation.action.SearchAction
import jp.co.lanvavio.ticketpia.presentation.adapter.SearchArtistAdapter
import jp.co.lanvavio.ticketpia.presentation.adapter.SearchPerformanceAdapter
import jp.co.lanvavio.ticketpia.presentation.adapter.SearchPerformanceAdapter.EventType
import jp.co.lanvavio.ticketpia.presentation.adapter.SearchSuggestAdapter
import jp.co.lanvavio.ticketpia.presentation.controller.common.CommonFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SearchFragment: CommonFragment<FragmentSearchBinding>() {
    /**
     * Holds the search state that the methods below share: the keyword, the artist and performance
     * locators, the result lists, the suggest list and the detail-search model. Every request and
     * every paging step reads and writes it.
     */
    var searchAction = SearchAction(requestHelper)

    // 検索キーワード
    private var keyWord = ""
    /**
     * The same binding that is passed to setContentView. It is assigned only on the first
     * onCreateView, because later calls return the stored root early.
     */
    lateinit var parentView: FragmentSearchBinding
    private lateinit var searchView: SearchView
    lateinit var searchArtistAdapter: SearchArtistAdapter
    private lateinit var artistRecyclerView: RecyclerView
    private lateinit var performanceRecyclerView: RecyclerView
    private lateinit var searchPerformanceAdapter: SearchPerformanceAdapter
    private lateinit var searchSuggestAdapter: SearchSuggestAdapter

    // 詳細検索設定
    private var rlsSearchRequestDto: RlsSearchRequestDto? = null
    private lateinit var indicator: ConstraintLayout
    private lateinit var performanceIndicator: ConstraintLayout
    lateinit var scrollView: CustomNestedScrollView
    /**
     * Set back to true at the start of every new search path. searchArtistsProcessing reads it
     * when artistsLocator is 0 to decide whether the read-more button is shown.
     */
    internal var isReadMoreButtonOpenFirst = true
    /**
     * The condition list returned by the detail sheet. didTapDetailSearchButton hands it back to
     * the sheet, but the condition link opens the sheet without it.
     */
    private var savedCondition: List<SearchConditionSectionItemModel>? = null

    /**
     * Every lambda field is assigned here, before any view exists. The indicator lambdas read the
     * lateinit indicator fields that onCreateView sets, so they can only be invoked once the view
     * has been created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(Constants.ViewName.SEARCH)

        searchArtistsProcessingCallback = {
            searchArtistsProcessing(it)
        }

        searchPerformanceProcessingCallback = {
            searchPerformanceProcessing(it)
        }

        // The visibility checks make repeated show or hide calls do nothing when the indicator is
        // already in that state.
        showLoadingIndicator = {
            if (indicator.visibility == View.GONE) {
                indicator.visible()
            }
        }
        hideLoadingIndicator = {
            if (indicator.visibility == View.VISIBLE) {
                indicator.gone()
            }
        }
        performanceShowLoadingIndicator = {
            if (performanceIndicator.visibility == View.GONE) {
                performanceIndicator.visible()
            }
        }

        performanceHideLoadingIndicator = {
            if (performanceIndicator.visibility == View.VISIBLE) {
                performanceIndicator.gone()
            }
        }

        didTapDetailSearchButton = { keyword ->
            showSearchDetailSheet(keyword, savedCondition)
        }

        // The adapters are built once per fragment instance, not per view, so they keep their
        // items when onCreateView returns the stored root.
        context?.let { context ->
            searchArtistAdapter = SearchArtistAdapter(context = context) { position, listener ->
                getContentView()?.let { binding ->
                    updateFavoriteArtist(position, binding.root, listener)
                }
            }
            searchPerformanceAdapter = SearchPerformanceAdapter(
                onSelect = { eventInfo, rlsPosition ->
                    onSearchPerformanceAdapterSelect(eventInfo, rlsPosition)
                },
                onEvent = { eventType, cell ->
                    onSearchPerformanceAdapterEvent(eventType, cell)
                }
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // If a content view already exists, its root is returned as is. All the setup below
        // therefore runs once, and listeners and results survive coming back to this screen.
        getContentView()?.let {
            return it.root
        }

        val binding = FragmentSearchBinding.inflate(inflater, container, false)
        setContentView(binding)
        parentView = binding

        indicator = parentView.loadingIndicator
        performanceIndicator = parentView.performanceLoadingIndicator

        // テキストビューの設定
        createView()

        artistRecyclerView = parentView.resultArtistList
        artistRecyclerView.layoutManager = LinearLayoutManager(context)
        artistRecyclerView.adapter = searchArtistAdapter

        // The keyword is read at tap time, so the sheet opens with the last searched or submitted
        // keyword, not the text being typed.
        parentView.searchDetailConditionButton.setOnSingleClickListener {
            didTapDetailSearchButton(keyWord)
        }

        performanceRecyclerView = parentView.resultPerformList
        performanceRecyclerView.layoutManager = LinearLayoutManager(context)
        performanceRecyclerView.adapter = searchPerformanceAdapter

        scrollView = parentView.searchPerformanceScrollView
        // More performances are paged in only when a first page exists, so reaching the bottom of
        // an empty result starts no request.
        scrollView.setScrollToBottomListener(object : CustomNestedScrollView.ScrollToBottomListener {
            override fun onScrollToBottom(scrollView: CustomNestedScrollView) {
                if (searchAction.perfSearchList.isNotEmpty()) {
                    addSearchPerformanceItemView()
                }
            }
        })
        // Posting defers the reset until after layout, so the scroll is applied to measured
        // content.
        scrollView.post { scrollView.scrollTo(0, 0) }

        parentView.readMoreButton.setOnSingleClickListener(parentView.readMoreClickListener(this))

        return parentView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreTransition(view)
    }

    /**
     * A TelAuth result starts the login activity again with the URL it carries. Any other result
     * restores the saved keyword and artist list through resultLoginActivity.
     */
    override fun onLoginActivityResult(activityResult: LoginActivity.ActivityResult) {
        if (activityResult is LoginActivity.ActivityResult.TelAuth) {
            loginActivityLauncher.launch(
                LoginActivity.ActivityInput(url = activityResult.url)
            )
        } else {
            resultLoginActivity()
        }
    }

    /**
     * テキストビューのセットアップ
     */
    private fun createView() {
        // Focus is cleared first, so the focus listener's unfocused branch runs before the screen
        // is popped.
        parentView.back.setOnSingleClickListener {
            searchView.clearFocus()
            popTransition(it)
        }

        // Initial state: headings and the "none" text stay hidden until a search reports results.
        parentView.searchTextView.visibility = View.INVISIBLE
        parentView.searchPerformTextView.visibility = View.INVISIBLE
        parentView.searchNoneText.visibility = View.GONE
        parentView.artistSearchDescription.visibility = View.GONE

        searchView = parentView.searchBar
        val cancelButton = parentView.cancelButton
        // The cancel button stays hidden until a search enters the results state.
        cancelButton.visibility = View.GONE
        // Returns to the typing state. setQuery("", false) fires onQueryTextChange with empty
        // text, so suggestAction clears the suggestions. Because cancel is now GONE, that same
        // call shows the condition link again.
        cancelButton.setOnSingleClickListener {
            parentView.searchDetailConditionButton.visibility = View.INVISIBLE
            parentView.searchContentsArea.visibility = View.INVISIBLE
            parentView.searchContentsPerformArea.visibility = View.INVISIBLE
            parentView.searchNoneText.visibility = View.INVISIBLE
            cancelButton.visibility = View.GONE
            parentView.suggestView.visibility = View.VISIBLE
            parentView.searchConditionLink.visibility = View.GONE
            searchView.setQuery("", false)
        }

        val searchConditionLink = parentView.searchConditionLink
        searchConditionLink.visibility = View.VISIBLE
        searchConditionLink.textWithUnderline(context?.getText(R.string.search_condition_link).toString())
        searchConditionLink.setTextColor(Color.parseColor("#3b70ad"))
        // Opened from the link, the sheet gets an empty keyword and no saved condition.
        searchConditionLink.setOnSingleClickListener {
            showSearchDetailSheet()
        }

        searchView.setOnQueryTextFocusChangeListener { view, hasFocus ->
            // artist、performanceの読み込み中は入力を受け付けないようにする
            if (SearchAction.isArtistsLoading || SearchAction.isPerfomanceLoading) {
                searchView.clearFocus()
                return@setOnQueryTextFocusChangeListener
            }

            // Gaining focus switches to the typing state and hides every result view.
            if (hasFocus) {
                parentView.searchDetailConditionButton!!.visibility = View.INVISIBLE
                parentView.searchContentsArea!!.visibility = View.INVISIBLE
                parentView.searchContentsPerformArea!!.visibility = View.INVISIBLE
                parentView.searchNoneText.visibility = View.INVISIBLE
                cancelButton.visibility = View.GONE
                parentView.suggestView.visibility = View.VISIBLE

                // 文字列があるときにconditionLinkを非表示にする
                if (TextUtils.isEmpty(searchView.query)) {
                    searchConditionLink.visibility = View.VISIBLE
                } else {
                    searchConditionLink.visibility = View.GONE
                }

                // The keyboard is requested 200 ms later for whichever view holds focus then.
                // Nothing happens if the activity is gone.
                view.postDelayed({
                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.showSoftInput(view.findFocus(), 0)
                }, 200)
            } else {
                // Losing focus with text present puts back the last searched keyword, dropping
                // unsubmitted edits. For example, after searching "abc" and typing "abd", leaving
                // the field shows "abc" again.
                if (!TextUtils.isEmpty(searchView.query)) {
                    searchView.setQuery(keyWord, false)
                    cancelButton.visibility = View.VISIBLE
                }
            }
        }
        searchView.queryHint = getString(R.string.search_place_holder)

        // With no keyword yet and no login flow running, the screen starts in the typing state
        // with the field expanded. A stored keyword is instead submitted through setQuery(keyWord,
        // true).
        if (keyWord.isEmpty()) {
            if (!LoginHelper.loginFlowFlg) {
                parentView.searchContentsArea!!.visibility = View.INVISIBLE
                parentView.searchContentsPerformArea!!.visibility = View.INVISIBLE
                parentView.searchNoneText.visibility = View.INVISIBLE
                cancelButton.visibility = View.GONE
                parentView.suggestView.visibility = View.VISIBLE
                searchConditionLink.visibility = View.VISIBLE
                searchView.onActionViewExpanded()
            }
        } else {
            searchView.setQuery(keyWord, true)
        }

        context?.let {
            // Looks up the framework's search_plate view id by name, to recolor the background of
            // the query field.
            val searchPlateId = searchView.context.resources.getIdentifier("android:id/search_plate", null, null)
            searchView.findViewById<View>(searchPlateId).setBackgroundColor(ContextCompat.getColor(it, R.color.text_field))

            val suggestViewCell = parentView.suggestViewCell
            suggestViewCell.layoutManager = LinearLayoutManager(it)
            // Tapping a suggestion stores it as the keyword and fills the field without
            // submitting, then runs the search directly through searchBarAction.
            searchSuggestAdapter = SearchSuggestAdapter(
                it,
                tapText = { suggest: String ->
                    keyWord = suggest
                    searchView.setQuery(suggest, false)
                    searchBarAction(searchView)
                },
                sendFirebase = {
                    firebaseHelper.logEvent(GAList.CategoryValue.SEARCH, GAList.ActionValue.SUGGEST) },
            )
            suggestViewCell.adapter = searchSuggestAdapter
        } ?: return

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Each text change refreshes the suggestions. Returning false leaves the SearchView's
            // own handling in place.
            override fun onQueryTextChange(newText: String?): Boolean {
                suggestAction(newText)
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query is consumed and nothing happens. Otherwise the keyword is stored
                // before searchBarAction reads it, and false lets SearchView run its default
                // submit handling.
                keyWord = query ?: return true
                searchBarAction(searchView)
                return false
            }
        })
        // Keeps the field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false)
        // The detail button stays hidden until a search result callback shows it.
        parentView.searchDetailConditionButton!!.visibility = View.INVISIBLE
    }

    /**
     * Empty or null text clears the suggestions. The condition link comes back only outside the
     * results state, which is marked by a visible cancel button. Non-empty text fetches
     * suggestions into searchAction.suggestList in a coroutine, then hides the link and shows that
     * list.
     */
    fun suggestAction(word: String?) {
        if (word == null || word.isEmpty()) {
            searchSuggestAdapter.setDisplaySuggest(ArrayList())
            searchSuggestAdapter.reloadAllData()

            val cancelButton = parentView.cancelButton
            if (cancelButton.visibility != View.VISIBLE) {
                parentView.searchConditionLink.visibility = View.VISIBLE
            }
            return
        }

        launch {
            withContext(coroutineContext) {
                searchAction.suggestAction(word)
            }

            parentView.searchConditionLink.visibility = View.GONE
            searchSuggestAdapter.setDisplaySuggest(searchAction.suggestList)
            searchSuggestAdapter.reloadAllData()
        }
    }

    /**
     * Order matters here. The read-more flag and the detail model are reset before the layout
     * switch and the search. Clearing focus last fires the focus listener's unfocused branch,
     * which writes keyWord back into the field and shows cancel.
     */
    fun searchBarAction(searchView: SearchView) {
        isReadMoreButtonOpenFirst = true
        // A keyword search drops the conditions of an earlier detail search.
        searchAction.model = null
        beforeSearchSetBasicLayout()
        search()
        searchView.clearFocus()
    }


    /**
     * SearchPerformanceAdapterのOnSelect
     * @param eventInfo
     * @param rlsPosition
     */
    internal fun onSearchPerformanceAdapterSelect(eventInfo: SearchEventInfo, rlsPosition: Int) {
        // Destinations are checked in this order: PLS web, then SPE web, then the rls screen when
        // rlsCd exists, then the lot rls screen when lotRlsCd exists. If none match, nothing
        // happens. Browsing history is saved only for the two browser cases.
        val rlsInfo = eventInfo.rlsList[rlsPosition]
        if (rlsInfo.saleOnPlsWeb == true) {

            launch {
                dataBaseHelper.addBrowsingHistory(BrowsingHistory(rlsInfo.eventCd, rlsInfo.rlsCd, urlString = eventInfo.eventImageURL))
            }

            // The analytics event is logged only for the PLS web case.
            firebaseHelper.logEvent(GAList.CategoryValue.RLS, GAList.ActionValue.PLS)

            activity?.let {
                TransitionHelper.openBrowser(it, TransitionHelper.createPlsWebURL(rlsInfo.eventCd))
            }
        } else if (rlsInfo.saleOnSpeWeb == true) {
            launch {
                dataBaseHelper.addBrowsingHistory(BrowsingHistory(rlsInfo.eventCd, rlsInfo.rlsCd, urlString = eventInfo.eventImageURL))
            }
            activity?.let {
                TransitionHelper.openBrowser(it, TransitionHelper.createSpeWebURL(rlsInfo.eventCd, rlsInfo.rlsCd))
            }
        } else if (rlsInfo.rlsCd != null) {
            val rlsCd = rlsInfo.rlsCd ?: return
            getContentView()?.root?.let { transition(it, SearchFragmentDirections.globalActionToRlsFragment(rlsInfo.eventCd, rlsCd)) }
        } else {
            rlsInfo.lotRlsCd?.let { lotRlsCd ->
                getContentView()?.root?.let { transition(it, SearchFragmentDirections.globalActionToLotRlsFragment(lotRlsCd)) }
            }
        }
    }

    /**
     * SearchPerformanceAdapterのOnEvent
     * @param eventType
     * @param model
     */
    internal fun onSearchPerformanceAdapterEvent(eventType: EventType, model: SearchPerformanceDataModel) {
        val cell = model as Cell
        when (eventType) {
            // The event name opens the event page in the in-app web view.
            EventType.EventName -> getContentView()?.root?.let { transition(it,
                SearchFragmentDirections.actionSearchFragmentToWebViewFragment(
                cell.eventInfo.eventPageURL, isBlankOpen = true, isNormalContents = true,
                viewName = Constants.ViewName.WEB_VIEW_EVENT
            )) }

            // A resale tap is always logged. Navigation follows only when resaleItemListURL is not
            // null.
            EventType.Resale -> {
                getContentView()?.root?.let { view ->
                    runBlocking {
                        firebaseHelper.logEvent(GAList.CategoryValue.SEARCH, GAList.ActionValue.RESALE)
                        cell.eventInfo.resaleItemListURL?.let { url ->
                            transition(view,
                                SearchFragmentDirections.actionSearchFragmentToWebViewFragment(
                                url, isBlankOpen = true, isNormalContents = true,
                                viewName = Constants.ViewName.WEB_VIEW_EVENT
                            ))
                        }
                    }
                }
            }

            // The help dialog is shown with the fragment's own tag.
            EventType.Help -> {
                val dialog = HelpGuideFragment.newInstance(R.string.search_resale_help_guide_text)
                dialog.show(parentFragmentManager, tag)
            } else -> {

            }
        }
    }

    // 検索前のベースレイアウト設定
    private fun beforeSearchSetBasicLayout() {
        parentView.searchContentsArea.visibility = View.VISIBLE
        parentView.searchContentsPerformArea.visibility = View.VISIBLE
        parentView.cancelButton.visibility = View.VISIBLE
        parentView.cancelButton.isEnabled = false
        searchView.isClickable = false
        parentView.suggestView.visibility = View.INVISIBLE
        parentView.searchConditionLink.visibility = View.GONE
    }

    /**
     * Receives the artist total from a search or paging result. Read-more rule: a nonzero
     * artistsLocator shows the button; otherwise it shows only on the first open with more than 3
     * results. For example, with locator 0 and the flag true, 5 results show the button and 3 hide
     * it.
     */
    private fun searchArtistsProcessing(searchResults: Int) {
        parentView.searchDetailConditionButton!!.visibility = View.VISIBLE
        searchView.isClickable = true

        if (searchResults > 0) {
            parentView.searchTextView.visibility = View.VISIBLE
            parentView.searchArtistArea.visibility = View.VISIBLE
            parentView.searchArtistResultCount.text = searchResults.toString()

            if (searchAction.artistsLocator != 0) {
                parentView.readMoreButton.visibility = View.VISIBLE
            } else if (isReadMoreButtonOpenFirst && searchResults > 3) {
                parentView.readMoreButton.visibility = View.VISIBLE
            } else {
                parentView.readMoreButton.visibility = View.GONE
            }
            parentView.artistSearchDescription.visibility = View.VISIBLE
        } else {
            parentView.searchTextView.visibility = View.GONE
            parentView.searchArtistArea.visibility = View.GONE
            // "None" appears only when the performance list is also empty and no performance
            // request is still running. searchPerformanceProcessing applies the same rule from its
            // side.
            if (searchAction.perfSearchList.isEmpty() && !SearchAction.isPerfomanceLoading) {
                parentView.searchNoneText.visibility = View.VISIBLE
            }
        }
        // While performances still load, the performance indicator is shown and cancel stays
        // disabled. The performance callback enables cancel later.
        if (SearchAction.isPerfomanceLoading) {
            performanceShowLoadingIndicator()
        } else {
            parentView.cancelButton.isEnabled = true
        }
    }

    lateinit var searchArtistsProcessingCallback: ((Int) -> Unit)

    /**
     * Always turns cancel and the search view back on, because it runs after the artist side has
     * had its turn or on its own for detail searches.
     */
    private fun searchPerformanceProcessing(searchResults: Int) {
        parentView.searchDetailConditionButton!!.visibility = View.VISIBLE
        parentView.cancelButton.isEnabled = true
        searchView.isClickable = true
        if (searchResults > 0) {
            parentView.searchPerformTextView.visibility = View.VISIBLE
            parentView.searchPerformanceResultCount.text = searchResults.toString()
        } else {
            parentView.searchPerformTextView.visibility = View.GONE
            if (searchAction.artistSearchList.isEmpty() && !SearchAction.isArtistsLoading) {
                parentView.searchNoneText.visibility = View.VISIBLE
            }
        }
    }

    lateinit var searchPerformanceProcessingCallback: ((Int) -> Unit)
    lateinit var showLoadingIndicator: (() -> Unit)
    private lateinit var performanceShowLoadingIndicator: (() -> Unit)
    lateinit var hideLoadingIndicator: (() -> Unit)
    private lateinit var performanceHideLoadingIndicator: (() -> Unit)
    lateinit var didTapDetailSearchButton: ((String) -> Unit)

    /**
     * テキスト検索
     *
     */
    private fun search() {
        // コンテキストが無いときは処理しない
        context ?: return

        // Headings and the read-more button are hidden until the new results arrive.
        parentView.searchNoneText.visibility = View.INVISIBLE
        parentView.searchTextView.visibility = View.INVISIBLE
        parentView.readMoreButton.visibility = View.INVISIBLE
        parentView.searchPerformTextView.visibility = View.INVISIBLE
        // The keyword is logged even when it is empty. Both setters below then return without a
        // request.
        firebaseHelper.logEvent(
            GAList.CategoryValue.SEARCH, GAList.ActionValue.BOX, keyWord
        )
        setSearchArtistsItemView(keyWord)
        setSearchPerformanceItemView(keyWord)
    }

    /**
     * An empty keyword does nothing. Otherwise the artist locator is reset to 1 so paging starts
     * over, the list is emptied, and the load begins. Its failure handler can retry the same load
     * through showErrorDialogSearch.
     */
    internal fun setSearchArtistsItemView(keyWord: String) {
        if (keyWord.isEmpty()) {
            return
        }
        searchAction.keyWord = keyWord
        searchAction.artistsLocator = 1
        searchArtistAdapter.setDisplayArtist(ArrayList())
        searchArtistAdapter.reloadAllData()
        loadArtistApi(searchArtistsProcessingCallback, { showErrorDialogSearch(it, searchArtistsProcessingCallback) })
    }

    /**
     * Skipped entirely while the login flow flag is set. A null result ends the coroutine without
     * hiding the indicator.
     */
    private fun loadArtistApi(searchResult: (Int) -> Unit, failure: (ErrorResult) -> Unit) {
        if (LoginHelper.loginFlowFlg) return
        launch {
            when (val result = withContext(coroutineContext) {
                searchArtistResult()
            } ?: return@launch) {
                is ResponseResult.Success -> {
                    // Only the first three artists are displayed, as a copied sublist. For
                    // example, 7 results show items 0 to 2, while all 7 stay in searchAction for
                    // read-more and for resultLoginActivity.
                    val hasMoreThanThree = searchAction.artistSearchList.size > 3
                    if (hasMoreThanThree) {
                        searchArtistAdapter.setDisplayArtist(ArrayList(searchAction.artistSearchList.subList(0, 3)))
                    } else {
                        searchArtistAdapter.setDisplayArtist(searchAction.artistSearchList)
                    }
                    searchArtistAdapter.reloadAllData()
                    // result.data is the count passed to searchArtistsProcessing. Tracking is sent
                    // with the keyword and every artist code found.
                    searchResult(result.data)
                    hideLoadingIndicator()
                    probanceHelper.trackingSearchResult(searchAction.keyWord, searchAction.artistSearchList.map { it.artistCd })
                }
                is ResponseResult.Failure -> {
                    hideLoadingIndicator()
                    failure(result.errorResult)
                }
            }
        }
    }

    /**
     * Loads another page of artists and displays the whole accumulated list, not trimmed to three.
     * A failure shows a dialog without a retry.
     */
    fun addSearchArtistItemView() {
        launch {
            when (val result = withContext(coroutineContext) {
                addSearchArtistResult()
            } ?: return@launch) {
                is ResponseResult.Success -> {
                    searchArtistAdapter.setDisplayArtist(searchAction.artistSearchList)
                    searchArtistAdapter.reloadAllData()
                    searchArtistsProcessingCallback(result.data)
                    hideLoadingIndicator()
                }
                is ResponseResult.Failure -> {
                    showErrorDialogAddSearch(result.errorResult)
                    hideLoadingIndicator()
                }
            }
        }
    }

    /**
     * A logged-out user is sent to login, and the keyword is saved in the static saveKeyWord so
     * resultLoginActivity can restore it. When logged in, the favorite is toggled by position and,
     * on success, only that row is replaced with the returned item.
     */
    private fun updateFavoriteArtist(position: Int, view: View, listener: () -> Unit) {
        if (!LoginHelper.checkLogin()) {
            SearchAction.saveKeyWord = searchAction.keyWord
            loginActivityLauncher.launch(LoginActivity.ActivityInput())
            return
        }
        launch {
            when (val result = withContext(coroutineContext) {
                searchAction.addFavoriteArtist(position)
            }) {
                is ResponseResult.Success -> {
                    searchArtistAdapter.updateDisplayArtist(result.data as ArtistSearchInfo, position)
                }
                is ResponseResult.Failure -> {
                    // The listener is passed through as the retry action of the error dialogs.
                    showErrorDialogFavorite(result.errorResult, position, view) { listener.let { it() } }
                }
            }
        }
    }

    /**
     * Maintenance with a URL opens the maintenance screen, and a null URL returns with no dialog
     * at all. Both retry paths call loadArtistApi with this same handler, so each new failure
     * opens a new dialog.
     */
    internal fun showErrorDialogSearch(error: ErrorResult, searchResult: (Int) -> Unit) {
        when (error.result) {
            ErrorResultPattern.MAINTENANCE -> maintenance(error.url ?: return) {
                loadArtistApi(searchResult) { showErrorDialogSearch(it, searchResult) }
            }
            else -> {
                showSystemErrorDialog {
                    loadArtistApi(searchResult) { showErrorDialogSearch(it, searchResult) }
                }
            }
        }
    }

    /**
     * Maintenance retries the whole favorite update. Unauthenticated waits for logoutForFavorite,
     * then deletes the stored login, then offers login. Any other error offers the listener as a
     * retry.
     */
    private fun showErrorDialogFavorite(error: ErrorResult, position: Int,  view: View, listener: () -> Unit) {
        when (error.result) {
            ErrorResultPattern.MAINTENANCE -> maintenance(error.url ?: return) {
                updateFavoriteArtist(position, view) { listener.let { it() } }

            }
            ErrorResultPattern.UNAUTHENTICATED -> {
                launch {
                    withContext(coroutineContext) {
                        logoutForFavorite()
                    }
                    dataBaseHelper.deleteLoginInformation()
                    showUnauthenticatedErrorDialog {
                        loginActivityLauncher.launch(LoginActivity.ActivityInput())
                    }
                }
            }
            else -> {
                showSystemErrorDialog {
                    listener.let { it() }
                }
            }
        }
    }

    /**
     * パフォーマンス検索
     *
     * @param keyWord
     */
    private fun setSearchPerformanceItemView(keyWord: String) {
        // Unlike the artist setter, this one also stores the keyword on the fragment. The locator
        // restarts at 1 and the list is emptied before loading.
        if (keyWord.isEmpty()) {
            return
        }
        searchAction.keyWord = keyWord
        this.keyWord = keyWord
        searchAction.performanceLocator = 1
        searchPerformanceAdapter.submitList(null)
        loadPerformanceApi(searchPerformanceProcessingCallback, { showPerformanceErrorDialogSearch(it, searchPerformanceProcessingCallback) })
    }

    /**
     * Unlike loadArtistApi, this has no login-flow check. Both indicators are hidden and the
     * detail button is enabled on success and on failure. A null result returns without either.
     */
    private fun loadPerformanceApi(searchResult: (Int) -> Unit, failure: (ErrorResult) -> Unit) {
        launch {
            when (val result = withContext(coroutineContext) {
                searchPerformanceResult()
            } ?: return@launch) {
                is ResponseResult.Success -> {
                    // A fresh search replaces the whole list with one Cell per event.
                    val searchPerformanceDataModels = searchAction.perfSearchList.map { Cell.from(it) }
                    searchPerformanceAdapter.submitList(searchPerformanceDataModels)
                    searchResult(result.data)
                    hideLoadingIndicator()
                    performanceHideLoadingIndicator()
                    enableDetailSearchButton(true)
                }
                is ResponseResult.Failure -> {
                    hideLoadingIndicator()
                    performanceHideLoadingIndicator()
                    failure(result.errorResult)
                    enableDetailSearchButton(true)
                }
            }
        }
    }

    /**
     * Merges the next page into the current list. Each event in perfSearchList is matched by
     * identity with isTheSameAs: a match with the same contents is kept, a match with changed
     * contents is replaced by a copy, and an event with no match is appended. Items missing from
     * perfSearchList stay. For example, [A, B] and [A', B, C] give [A', B, C].
     */
    fun addSearchPerformanceItemView() {
        launch {
            when (val result = withContext(coroutineContext) {
                addSearchPerformanceResult()
            } ?: return@launch) {
                is ResponseResult.Success -> {
                    searchPerformanceAdapter.updateList(searchPerformanceAdapter.currentList.toMutableList().apply {
                        val existDataModels = this.mapNotNull { it as? Cell }
                        this@SearchFragment.searchAction.perfSearchList.forEach { eventInfo ->
                            val dataModel: Cell? = existDataModels.find { dataModel -> dataModel.eventInfo.isTheSameAs(eventInfo) }
                            if (dataModel != null) {
                                if (!dataModel.eventInfo.contentsIsTheSameAs(eventInfo)) {
                                    // The index is looked up by id, because the list may hold
                                    // items that are not Cells.
                                    val index = this.indexOfFirst { it.id == dataModel.id }
                                    if (index > -1) {
                                        this[index] = dataModel.copy(eventInfo = eventInfo)
                                    }
                                }
                                // This acts as continue: a matched event is never appended.
                                return@forEach
                            } else {
                                this.add(Cell.from(eventInfo))
                            }
                        }
                    })
                    searchPerformanceProcessingCallback(result.data)
                    hideLoadingIndicator()
                    enableDetailSearchButton(true)
                }
                is ResponseResult.Failure -> {
                    showErrorDialogAddSearch(result.errorResult)
                    hideLoadingIndicator()
                    enableDetailSearchButton(true)
                }
            }
        }
    }

    /**
     * Same policy as showErrorDialogSearch, but every retry reloads performances.
     */
    internal fun showPerformanceErrorDialogSearch(error: ErrorResult, searchResult: (Int) -> Unit) {
        when (error.result) {
            ErrorResultPattern.MAINTENANCE -> maintenance(error.url ?: return) {
                loadPerformanceApi(searchResult) { showPerformanceErrorDialogSearch(it, searchResult) }
            }
            else -> {
                showSystemErrorDialog {
                    loadPerformanceApi(searchResult) { showPerformanceErrorDialogSearch(it, searchResult) }
                }
            }
        }
    }

    /**
     * Paging failures offer no retry: both dialogs get empty callbacks, and maintenance with a
     * null URL shows nothing.
     */
    private fun showErrorDialogAddSearch(error: ErrorResult) {
        when (error.result) {
            ErrorResultPattern.MAINTENANCE -> maintenance(error.url ?: return) {}
            else -> {
                showSystemErrorDialog {}
            }
        }
    }

    /**
     * ログインActivityの戻り値を処理する
     */
    private fun resultLoginActivity() {
        // エディットテキストの表示とキーワード入力
        keyWord = SearchAction.saveKeyWord
        // Cleared after reading, so a later login result cannot restore a stale keyword.
        SearchAction.saveKeyWord = ""

        // 動作後のレイアウト準備
        isReadMoreButtonOpenFirst = true
        // Returns to the results state without starting a new request.
        parentView.searchContentsArea.visibility = View.VISIBLE
        parentView.searchContentsPerformArea.visibility = View.VISIBLE
        parentView.cancelButton.visibility = View.VISIBLE
        parentView.suggestView.visibility = View.INVISIBLE
        parentView.searchConditionLink.visibility = View.GONE

        // 値設定と取得データ表示
        searchView.setQuery(keyWord, false)
        // Shows the full stored artist list, not trimmed to three.
        searchArtistAdapter.setDisplayArtist(searchAction.artistSearchList)
        searchArtistAdapter.reloadAllData()
    }

    /**
     * 詳細検索とPerformanceタブのデータ取得
     *
     * @param model
     */
    private fun searchFromDetailCondition(model: RlsSearchRequestDto) {
        // A detail search is performance-only, so the artist area and its heading are removed
        // (GONE), not just hidden.
        parentView.searchNoneText.visibility = View.INVISIBLE
        parentView.searchContentsArea.visibility = View.GONE
        parentView.searchTextView.visibility = View.GONE
        parentView.artistSearchDescription.visibility = View.GONE
        parentView.searchPerformTextView.visibility = View.INVISIBLE
        setSearchItemViewFromDetailCondition(model, firebaseHelper)
    }

    private fun setSearchItemViewFromDetailCondition(model: RlsSearchRequestDto, firebaseHelper: FirebaseHelper) {
        // Unlike a keyword search, the locator comes from the model rather than 1. The model stays
        // on searchAction until searchBarAction clears it.
        searchAction.keyWord = model.kw
        keyWord = model.kw
        searchAction.performanceLocator = model.locator
        searchAction.model = model
        searchPerformanceAdapter.submitList(null)

        firebaseHelper.logEvent(
            GAList.CategoryValue.SEARCH, GAList.ActionValue.DETAIL, GAList.LabelValue.BUTTON.value
        )
        loadPerformanceApi(searchPerformanceProcessingCallback, { showPerformanceErrorDialogSearch(it, searchPerformanceProcessingCallback) })
    }

    /**
     * pagerView節の検索前レイアウト
     */
    private fun beforeSearchSetPagerViewLayout(parentView: FragmentSearchBinding) {
        parentView.searchTextView.visibility = View.INVISIBLE
        parentView.artistSearchDescription.visibility = View.GONE
        parentView.searchNoneText.visibility = View.GONE
    }

    /**
     * 詳細検索完了後の動作
     *
     * @param searchView
     * @param model
     */
    private fun searchActionFromDetailCondition(searchView: SearchView, model: RlsSearchRequestDto) {
        // Order matters here. The basic layout makes the artist area visible, and
        // searchFromDetailCondition then hides it again. The query is set without submitting so no
        // keyword search starts.
        isReadMoreButtonOpenFirst = true
        searchView.setQuery(model.kw, false)
        keyWord = model.kw
        beforeSearchSetBasicLayout()
        beforeSearchSetPagerViewLayout(parentView)
        searchFromDetailCondition(model)
        searchView.clearFocus()
    }
    /**
     * The stored DTO is reset before opening. Only a completed sheet runs the search and then
     * stores the new DTO and condition list. Every open is logged with the LINK label, whichever
     * control opened the sheet.
     */
    private fun showSearchDetailSheet(keyword: String = "", condition: List<SearchConditionSectionItemModel>? = null) {
        val sheet = SearchDetailSheetFragment()
        rlsSearchRequestDto = null
        sheet.configure(keyword, condition) { requestDto, resultConditionModel ->
            searchActionFromDetailCondition(searchView, requestDto)
            rlsSearchRequestDto = requestDto
            savedCondition = resultConditionModel
        }
        firebaseHelper.logEvent(GAList.CategoryValue.SEARCH, GAList.ActionValue.DETAIL, GAList.LabelValue.LINK.value)
        sheet.show(parentFragmentManager, sheet.tag)
    }

    /**
     * Re-runs the search with the current keyword. An empty keyword only resets headings and logs,
     * because both setters return early.
     */
    override fun viewLoad() {
        super.viewLoad()
        search()
    }

    /**
     * 詳細検索ボタンの活性、非活性制御
     *
     */
    internal fun enableDetailSearchButton(isEnable: Boolean) {
        // The disabled look is half opacity, in addition to isEnabled = false.
        if (isEnable) {
            parentView.searchDetailConditionButton.isEnabled = true
            parentView.searchDetailConditionButton.alpha = 1.0f
        } else {
            parentView.searchDetailConditionButton.isEnabled = false
            parentView.searchDetailConditionButton.alpha = 0.5f
        }
    }
}
