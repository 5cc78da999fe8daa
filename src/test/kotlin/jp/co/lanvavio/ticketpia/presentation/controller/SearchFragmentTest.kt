/*
 * Tests the search screen's jobs with shared helpers, plus two checks needing no screen: a search
 * cancelled mid-request and the Moshi decoding of suggestion items. startAtSearch fills activity
 * and navController, search submits a keyword and waits for a new rls/search request and for both
 * SearchAction loading flags to drop, row waits until a list position is laid out, and dialogs
 * lists the fragments of the nav host's child manager. Sent requests are checked through what
 * StandIn recorded, such as the rls/search body's locator and lg fields, and results through the
 * views on screen.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.SearchView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.Moshi
import jp.co.lanvavio.ticketpia.AppLauncher
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.helper.DatabaseHelper
import jp.co.lanvavio.ticketpia.data.helper.RequestHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.suggest.SuggestResponseItem
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import jp.co.lanvavio.ticketpia.presentation.action.SearchAction
import jp.co.lanvavio.ticketpia.stub.StandIn
import jp.co.lanvavio.ticketpia.stub.issueAppToken
import jp.co.lanvavio.ticketpia.stub.topFavorites
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** 検索画面の各ジョブを、アプリの起動からトップ画面の検索アイコンを経て確かめる。 */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    /**
     * Set only by startAtSearch; the two tests that never call it must not read these.
     */
    private lateinit var activity: MainActivity
    private lateinit var navController: NavController

    @Before
    fun setUp() {
        StandIn.reset()
        // 新しいプロセスでは検索中のものはない（読み込み中フラグはクラスに共有される）
        SearchAction.isArtistsLoading = false
        SearchAction.isPerfomanceLoading = false
    }

    private fun idleUntil(condition: () -> Boolean) = AppLauncher.waitFor(condition = condition)

    /** アプリを起動してトップ画面まで進め、検索アイコンから検索画面を開く。 */
    private fun startAtSearch() {
        activity = AppLauncher.launch()
        navController = AppLauncher.navController(activity)
        // The search icon exists only once the top screen is drawn.
        idleUntil { activity.findViewById<View>(R.id.search) != null }
        activity.findViewById<View>(R.id.search).performClick()
        // Both the destination and the search bar are awaited, since the destination can change
        // before the fragment's views exist.
        idleUntil { navController.currentDestination?.id == R.id.searchFragment && activity.findViewById<View>(R.id.search_bar) != null }
    }

    /**
     * The return type is chosen by the caller and not checked, so a wrong T fails only where the
     * view is used; T may be View? for absence checks.
     */
    private fun <T : View?> view(id: Int): T = activity.findViewById(id)

    /** 検索画面が parentFragmentManager に出すシート */
    private fun dialogs() = activity.supportFragmentManager.findFragmentById(R.id.navigation_host)!!.childFragmentManager.fragments

    /** 同じビューへの続けてのタップ（1秒以内の連打は捨てられる） */
    private fun tapAgain(view: View) {
        // Real time is slept, not looper time, so the tap falls outside the one-second window.
        Thread.sleep(1_100)
        view.performClick()
    }

    private fun search(keyword: String) {
        // Counting before submitting lets the wait tell a new request from earlier ones.
        val sent = StandIn.receivedOn("/smapi/rls/search").size
        view<SearchView>(R.id.search_bar).setQuery(keyword, true)
        // Both SearchAction flags must also be false, so that the artist and event searches have
        // both finished.
        idleUntil { StandIn.receivedOn("/smapi/rls/search").size > sent && !SearchAction.isArtistsLoading && !SearchAction.isPerfomanceLoading }
        // A last idle runs whatever the finished searches posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(listId: Int, position: Int): View {
        // A RecyclerView has a holder only for positions it has laid out, so the position is
        // awaited first.
        idleUntil { view<RecyclerView>(listId).findViewHolderForAdapterPosition(position) != null }
        return view<RecyclerView>(listId).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** イベントセル内のリリース行 */
    private fun releaseRow(event: Int, release: Int): View =
        row(R.id.result_perform_list, event).findViewById<ViewGroup>(R.id.performance_cell_list).getChildAt(release)

    /** 読み込み中に画面を離れて取り消された検索も、アプリ全体の次の検索を止めない */
    @Test
    fun searchCancelledWhileLoadingLetsTheNextSearchRun() = runBlocking {
        StandIn.url
        // UNDISPATCHED runs the search at once on this thread up to its first suspension, so it is
        // cancelled while its request is under way.
        val leftScreen = launch(start = CoroutineStart.UNDISPATCHED) { SearchAction(RequestHelper()).searchPerformance() }
        // cancelAndJoin returns only after the cancelled search has fully ended, so the second
        // search cannot overlap it.
        leftScreen.cancelAndJoin()
        assertTrue(SearchAction(RequestHelper()).searchPerformance() is ResponseResult.Success)
    }

    /** 候補の項目はMoshiのアダプタでも、サーバーの返すキーで読める */
    @Test
    fun suggestItemDecodesWithItsMoshiAdapter() {
        val item = Moshi.Builder().build().adapter(SuggestResponseItem::class.java)
            .fromJson("""{"word":"Blue","url_pc":"https://pc","url_sp":"https://sp","link_flg":"0","label":"Blue Moon Quartet"}""")!!
        assertEquals(listOf("https://pc", "https://sp", "0"), listOf(item.urlPc, item.urlSp, item.linkFlg))
    }

    @Test
    fun suggestionsWhileTypingAndTappingOneSearchesIt() {
        startAtSearch()
        // submit = false types the text without searching, which is what asks for suggestions.
        view<SearchView>(R.id.search_bar).setQuery("Blue M", false)
        idleUntil { (view<RecyclerView>(R.id.suggest_view_cell).adapter?.itemCount ?: 0) > 0 }
        // The suggest request carries the typed text in q.
        assertEquals("Blue M", StandIn.receivedOn("/suggest/").last().query["q"])
        val suggestion = row(R.id.suggest_view_cell, 0)
        assertEquals("Blue Moon Quartet", suggestion.findViewById<TextView>(R.id.suggest_text).text.toString())

        // Tapping a suggestion puts its label in the search bar and runs an artist search for it.
        suggestion.findViewById<View>(R.id.suggest_contents).performClick()
        idleUntil { view<TextView>(R.id.search_artist_result_count).text.toString() == "1" }
        assertEquals("Blue Moon Quartet", view<SearchView>(R.id.search_bar).query.toString())
        assertEquals("Blue Moon Quartet", StandIn.receivedOn("/smapi/artist/search").last().json.jsonObject["kw"]!!.jsonPrimitive.content)
    }

    @Test
    fun keywordSearchShowsArtistsAndEventsPagesEventsOnScrollAndTellsNoResult() {
        startAtSearch()
        search("Blue")
        // Worked numbers: 5 artists are found but 3 rows are shown, with read more visible for the
        // rest.
        assertEquals("5", view<TextView>(R.id.search_artist_result_count).text.toString())
        assertEquals(3, view<RecyclerView>(R.id.result_artist_list).adapter!!.itemCount)
        assertEquals(View.VISIBLE, view<View>(R.id.read_more_button).visibility)
        assertEquals("Blue Harbor", row(R.id.result_artist_list, 0).findViewById<TextView>(R.id.artist_name).text.toString())
        // 6 events are found and the first page shows 5 cells; the fifth holds 3 releases.
        assertEquals("6", view<TextView>(R.id.search_performance_result_count).text.toString())
        assertEquals(5, view<RecyclerView>(R.id.result_perform_list).adapter!!.itemCount)
        assertEquals(3, row(R.id.result_perform_list, 4).findViewById<ViewGroup>(R.id.performance_cell_list).childCount)

        // 最下部までスクロールすると次のページ：続きのイベントのリリースは同じセルに加わる
        view<View>(R.id.search_performance_scroll_view).scrollTo(0, 100_000)
        idleUntil { view<RecyclerView>(R.id.result_perform_list).adapter!!.itemCount == 6 }
        // The page request carries locator 11.
        assertEquals(11, StandIn.receivedOn("/smapi/rls/search").last().json.jsonObject["locator"]!!.jsonPrimitive.content.toInt())
        // Worked numbers: the event count goes from 5 to 6, and the fifth cell grows from 3 to 5
        // releases.
        assertEquals(5, row(R.id.result_perform_list, 4).findViewById<ViewGroup>(R.id.performance_cell_list).childCount)

        search("zzz")
        // The none text is checked as soon as the search ends; the list may empty a little later,
        // hence the wait.
        assertEquals(View.VISIBLE, view<View>(R.id.search_none_text).visibility)
        idleUntil { view<RecyclerView>(R.id.result_perform_list).adapter!!.itemCount == 0 }
    }

    @Test
    fun favouritingAnArtistAsksLoggedOutUsersToLogInFirst() {
        startAtSearch()
        search("Blue")
        // Signed out, the tap starts LoginActivity instead of sending a create request.
        row(R.id.result_artist_list, 0).findViewById<View>(R.id.favorite_image_view).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(StandIn.receivedOn("/smapi/favorite/artist/create").isEmpty())

        // Signing in only in memory, with a token issued for M0001, lets the next tap create the
        // favourite.
        AppSettings.get().loginInformation = LoginInformation("M0001", issueAppToken("M0001"))
        tapAgain(row(R.id.result_artist_list, 0).findViewById(R.id.favorite_image_view))
        // The favourite is checked on StandIn's side through topFavorites, then on screen through
        // the favorite_artist mark.
        idleUntil { "A0001" in topFavorites("M0001") }
        idleUntil { row(R.id.result_artist_list, 0).findViewById<View>(R.id.favorite_artist).visibility == View.VISIBLE }

        // A third tap, again past the one-second window, removes the favourite.
        tapAgain(row(R.id.result_artist_list, 0).findViewById(R.id.favorite_image_view))
        idleUntil { "A0001" !in topFavorites("M0001") }
        idleUntil { row(R.id.result_artist_list, 0).findViewById<View>(R.id.favorite_artist_none).visibility == View.VISIBLE }
    }

    @Test
    fun releaseRowsOpenTheirScreenOrTheBrowserAndTheEventNameItsPage() {
        startAtSearch()
        search("Blue")
        // リリース画面（別の担当）へは遷移先と引数までを見て戻る
        releaseRow(0, 0).performClick()
        // The destination is checked right after the click, with no wait.
        assertEquals(R.id.rlsFragment, navController.currentDestination?.id)
        val rlsArgs = navController.currentBackStackEntry!!.arguments!!
        assertEquals("E0001" to "R0001", rlsArgs.getString("eventCd") to rlsArgs.getString("rlsCd"))
        // After popping back, the search screen and its list must exist again before the next row
        // is tapped.
        navController.popBackStack()
        idleUntil { navController.currentDestination?.id == R.id.searchFragment && view<View?>(R.id.result_perform_list) != null }

        releaseRow(0, 1).performClick()
        assertEquals(R.id.lotRlsFragment, navController.currentDestination?.id)
        assertEquals("L0001", navController.currentBackStackEntry!!.arguments!!.getString("lotRlsCd"))
        navController.popBackStack()
        idleUntil { navController.currentDestination?.id == R.id.searchFragment && view<View?>(R.id.result_perform_list) != null }

        // PLSの販売はブラウザで開き、閲覧履歴に残す
        val plsUrl = TransitionHelper.createPlsWebURL("E0001")
        // Registering an activity for the ACTION_VIEW intent of the PLS URL lets it resolve, so
        // the app can start the browser.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(plsUrl)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        releaseRow(0, 2).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals(plsUrl, shadowOf(activity).nextStartedActivity.dataString)
        val database = DatabaseHelper(RuntimeEnvironment.getApplication())
        // The history write is awaited; the release tapped here is recorded as R0002.
        idleUntil { runBlocking { database.getBrowsingHistories() }.any { it.rlsCd == "R0002" } }

        row(R.id.result_perform_list, 0).findViewById<View>(R.id.event_name).performClick()
        idleUntil { navController.currentDestination?.id == R.id.webViewFragment }
        // The event name opens the event page in the app's web view, built from StandIn.url and
        // the eventCd.
        assertEquals("${StandIn.url}/pia/event/event.do?eventCd=E0001", navController.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    @Test
    fun detailConditionsSearchReleasesWithTheChosenGenre() {
        startAtSearch()
        view<View>(R.id.search_condition_link).performClick()
        // The sheet is awaited before single() requires exactly one of it.
        idleUntil { dialogs().any { it is SearchDetailSheetFragment } }
        val sheet = dialogs().filterIsInstance<SearchDetailSheetFragment>().single()
        val conditions = sheet.dialog!!.findViewById<RecyclerView>(R.id.search_condition_area)
        // 見出し、音楽、その小ジャンル3つの次が「演劇・お笑い」
        idleUntil { conditions.findViewHolderForAdapterPosition(5) != null }
        conditions.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<CheckBox>(R.id.genre_check_box).performClick()
        // The search button sends the search with only the checked genre.
        sheet.dialog!!.findViewById<View>(R.id.sheet_search_button).performClick()
        idleUntil { view<TextView>(R.id.search_performance_result_count).text.toString() == "2" }
        val body = StandIn.receivedOn("/smapi/rls/search").last().json.jsonObject
        // lg carries exactly one genre code, 02.
        assertEquals(listOf("02"), body["lg"]!!.jsonArray.map { it.jsonPrimitive.content })
        // A dismissed sheet can stay in the list for a while, so only an added and showing sheet
        // counts as still open.
        assertFalse(dialogs().any { it is SearchDetailSheetFragment && it.isAdded && it.dialog?.isShowing == true })
    }

    @Test
    fun helpOnAnEventShowsTheResaleGuide() {
        startAtSearch()
        search("Blue")
        // The help button on the first event cell opens the guide.
        row(R.id.result_perform_list, 0).findViewById<View>(R.id.upper_help_guide_button).performClick()
        idleUntil { dialogs().any { it is HelpGuideFragment } }
        val guide = dialogs().filterIsInstance<HelpGuideFragment>().single()
        // The guide's view exists only some time after it is added, so it is awaited before
        // requireView.
        idleUntil { guide.view != null }
        // The guide must show the resale help text from the string resources.
        assertEquals(
            activity.getText(R.string.search_resale_help_guide_text).toString(),
            guide.requireView().findViewById<TextView>(R.id.help_guide_contents).text.toString()
        )
    }
}

