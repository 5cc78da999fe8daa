/*
 * Robolectric tests start MainActivity from a chosen intent and exercise the home screen and what
 * it opens. setUp clears StandIn, drops the cached database instance and resets the static back
 * stack and saved tab in TransitionHelper, because all of these outlive a single test. start then
 * writes the device, login and browsing-history rows through DatabaseHelper before launch. It
 * waits until the splash is gone and, when the home is shown, until its sections are filled. Tests
 * read the FragmentTopBinding, the NavController's destinations and arguments, the stored rows and
 * StandIn's recorded requests.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.lanvavio.ticketpia.AppLauncher
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.database.ApplicationDatabase
import jp.co.lanvavio.ticketpia.data.helper.DatabaseHelper
import jp.co.lanvavio.ticketpia.data.helper.TransitionHelper
import jp.co.lanvavio.ticketpia.databinding.FragmentTopBinding
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import jp.co.lanvavio.ticketpia.presentation.adapter.BrowsingHistoryAdapter
import jp.co.lanvavio.ticketpia.stub.StandIn
import jp.co.lanvavio.ticketpia.stub.issueAppToken
import jp.co.lanvavio.ticketpia.stub.startSetting
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The home screen from the app's start: its sections, history swipe, search, menu sheet, links, push open and tabs. */
@RunWith(RobolectricTestRunner::class)
class TopFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private val db get() = DatabaseHelper(app)

    @Before
    fun setUp() {
        StandIn.reset()
        // The rows below are stored in this test's database, not in the one an earlier test opened
        ApplicationDatabase::class.java.getDeclaredField("applicationInstance").apply { isAccessible = true }.set(null, null)
        // TransitionHelper keeps its back stack, the saved copy and the selected tab in static
        // state; resetting them to the home tab stops one test's navigation from deciding where
        // the next test starts.
        TransitionHelper.deleteBackStack()
        TransitionHelper.savedBackStack.clear()
        TransitionHelper.setSavedTabBar(Constants.TabBar.TOP)
    }

    /**
     * Starts the app as a returning user (policy agreed, walkthrough seen), signed in as `member` when given, with
     * these browsing-history rows stored, and waits until the home is filled or the app moved on to another screen.
     */
    private fun start(intent: Intent = AppLauncher.launcherIntent(), member: String? = null, histories: List<BrowsingHistory> = emptyList()) {
        runBlocking {
            // The device row is loaded into AppSettings first, since the update below edits the
            // object held there; the `!!` fails if nothing was loaded.
            db.loadDeviceInformation()
            db.updateDeviceInformation(AppSettings.get().deviceInformation!!.apply {
                isFirstBoot = false
                privacyPolicyUpdatedDate = startSetting("privacyPolicyUpdatedDate")!!
            })
            // Only a member gets a login row; with null the app starts as a guest.
            member?.let { db.updateLoginInformation(LoginInformation(it, issueAppToken(it))) }
            histories.forEach { db.addBrowsingHistory(it) }
        }
        // The intent's target is set to MainActivity while its action, data and extras are kept,
        // so links and push extras arrive as they would in a real launch. The until lambda also
        // assigns activity, because destination() reads that field before launch returns.
        activity = AppLauncher.launch(intent.setClass(app, MainActivity::class.java), until = {
            activity = it
            destination() != R.id.splashFragment && (destination() != R.id.topFragment || topLoaded())
        })
    }

    private fun waitFor(condition: () -> Boolean) = AppLauncher.waitFor(condition = condition)

    private val navController: NavController get() = AppLauncher.navController(activity)

    private fun destination() = navController.currentDestination?.id

    /**
     * The primary navigation fragment of the host's child manager is the current destination's
     * fragment; the cast fails while another screen is shown.
     */
    private fun top() = (activity.supportFragmentManager.findFragmentById(R.id.navigation_host) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as TopFragment

    private fun binding(): FragmentTopBinding = top().getContentView()!!

    /** The home screen shows its sections once every fetch has answered. */
    private fun topLoaded() = runCatching { binding().rmtRlsList.visibility == View.VISIBLE }.getOrDefault(false)

    private fun bottomNavigation() = activity.findViewById<BottomNavigationView>(R.id.navigation)

    /**
     * Rows are compared by consolidatedCd, which the assertions below show as event, release and
     * lottery codes joined by dashes with empty parts kept; for example E1002 with lottery L1002
     * gives "E1002--L1002".
     */
    private fun storedHistories() = runBlocking { db.getBrowsingHistories() }.map { it.consolidatedCd }

    @Test
    fun homeShowsEachSectionFromTheStandInAndOpensAHistoryRowsRelease() {
        start(member = "M0001", histories = listOf(
            BrowsingHistory("E1001", "R1001"), BrowsingHistory("E1005", "R1005"), BrowsingHistory("E1002", lotRlsCd = "L1002")
        ))
        val binding = binding()

        // Six favourite artists: five shown, "read more" shows all, "read less" five again
        assertEquals(View.VISIBLE, binding.topFavoriteArtistList.visibility)
        // Five of the member's six artists are shown at first.
        assertEquals(5, binding.topFavoriteArtistList.adapter!!.itemCount)
        binding.readMoreButton.performClick()
        assertEquals(6, binding.topFavoriteArtistList.adapter!!.itemCount)
        // Without the pause, the second tap would land within the single-click interval and be
        // dropped.
        Thread.sleep(SINGLE_CLICK_INTERVAL)
        binding.readMoreButton.performClick()
        assertEquals(5, binding.topFavoriteArtistList.adapter!!.itemCount)

        // One browsing-history request per stored row; the ended release is dropped from the list and from storage
        assertEquals(3, StandIn.receivedOn("/smapi/top/browsing_history_rls/get").size)
        // Three rows were stored but two are shown, and the E1005 row is the one gone from
        // storage.
        assertEquals(2, binding.browsingHistory.adapter!!.itemCount)
        // Both sides are sorted because the test does not fix the storage order.
        assertEquals(listOf("E1001-R1001-", "E1002--L1002").sorted(), storedHistories().sorted())

        assertEquals(View.VISIBLE, binding.recommendContentsArea.visibility)
        assertEquals(4, binding.recommendArea.adapter!!.itemCount)
        // The carousel starts with only "next"; "next" brings "back"
        assertEquals(View.VISIBLE to View.GONE, binding.recommendNextButton.visibility to binding.recommendBackButton.visibility)
        binding.recommendNextButton.performClick()
        assertEquals(View.VISIBLE, binding.recommendBackButton.visibility)
        // The genre list holds three entries.
        assertEquals(3, binding.topGenreListArea.adapter!!.itemCount)
        // The limited releases are one row holding its own horizontal list
        val limited = binding.rmtRlsList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.top_lmt_rls_list)
        // The nested horizontal list holds two releases.
        assertEquals(2, limited.adapter!!.itemCount)

        // A tap on a history row opens its release
        val row = binding.browsingHistory.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.browsing_history)
        val first = (binding.browsingHistory.adapter as BrowsingHistoryAdapter).getHistory(0)
        // The expected screen follows the first row's data, since the test does not fix the
        // adapter order: a row with a lottery code opens lotRlsFragment, any other opens
        // rlsFragment.
        val opened = if (first.lotRlsCd != null) R.id.lotRlsFragment else R.id.rlsFragment
        row.performClick()
        waitFor { destination() == opened }
    }

    @Test
    fun swipingHistoryRowsRemovesThemAndTheSectionWithTheLast() {
        start(histories = listOf(BrowsingHistory("E1001", "R1001"), BrowsingHistory("E1004", "R1004")))
        val list = binding().browsingHistory
        // The ItemTouchHelper is attached as an item decoration, so it is found among them; its
        // private mCallback is read by reflection and called directly, in place of a touch
        // gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get((0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single())
            as ItemTouchHelper.Callback

        fun swipeFirst() {
            callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
            // Idling the main looper runs the posted list updates before the counts are checked.
            ShadowLooper.idleMainLooper()
        }
        val first = (list.adapter as BrowsingHistoryAdapter).getHistory(0)
        swipeFirst()
        assertEquals(1, list.adapter!!.itemCount)
        // The stored row is deleted asynchronously, so the test waits for storage to match.
        waitFor { storedHistories().size == 1 }
        assertTrue(first.consolidatedCd !in storedHistories())
        // With one row left the section stays visible.
        assertEquals(View.VISIBLE, binding().browsingHistoryArea.visibility)

        swipeFirst()
        waitFor { storedHistories().isEmpty() }
        assertEquals(View.GONE, binding().browsingHistoryArea.visibility)
        assertEquals(View.GONE, binding().browsingHistoryTitle.visibility)
    }

    @Test
    fun searchBarOpensTheSearchScreen() {
        start()
        binding().searchBar.performClick()
        waitFor { destination() == R.id.searchFragment }
    }

    @Test
    fun hamburgerSheetSendsHistoryEntriesToTheHistoryTabAndOpensItsOtherLinks() {
        start(member = "M0001")
        binding().hamburger.performClick()
        // The sheet is added through a fragment transaction; idling lets it commit before lookup.
        ShadowLooper.idleMainLooper()
        // The sheet is looked up again on each call because every hamburger tap adds a new
        // instance.
        fun sheet() = top().parentFragmentManager.fragments.filterIsInstance<BottomSheetMenuFragment>().single()

        // The notices entry opens its page in the browser
        val notices = AppSettings.get().getDomain(Constants.DomainType.T_PIA.value) + "/info/info-appcom.html"
        // A resolve info is registered for exactly this VIEW intent so the notices link finds a
        // browser activity.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(notices)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        sheet().requireView().findViewById<LinearLayout>(R.id.sheet_menu_notice).performClick()
        assertEquals(notices, shadowOf(activity).nextStartedActivity.dataString)

        // The pause lets the second hamburger tap pass the single-click interval.
        Thread.sleep(SINGLE_CLICK_INTERVAL)
        binding().hamburger.performClick()
        ShadowLooper.idleMainLooper()
        sheet().requireView().findViewById<LinearLayout>(R.id.sheet_menu_lot).performClick()
        // The history tab at its second page, which opens the lottery history for a member
        waitFor { destination() == R.id.webViewFragment }
        // The web view received the lottery-history URL, and the entry below it is the history
        // pager at its second page, so back returns to that page.
        assertEquals(TransitionHelper.createLotteryTicketListUrl(), navController.currentBackStackEntry!!.arguments!!.getString("url"))
        val history = navController.previousBackStackEntry!!
        assertEquals(R.id.historyPagerFragment, history.destination.id)
        assertEquals(Constants.HistoryPagerTab.SECOND.position, history.arguments!!.getInt("historyTabPosition"))
        assertTrue(bottomNavigation().menu.getItem(Constants.TabBar.HISTORY.index).isChecked)
        // Both the checked bar item and TransitionHelper's saved tab follow the switch to history.
        assertEquals(Constants.TabBar.HISTORY, TransitionHelper.savedTabBar)
    }

    @Test
    fun hamburgerSheetHidesTheHistoryEntriesWhenLoggedOut() {
        start()
        binding().hamburger.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = top().parentFragmentManager.fragments.filterIsInstance<BottomSheetMenuFragment>().single().requireView()
        // For a guest both history entries are GONE.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.sheet_menu_purchase).visibility)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.sheet_menu_lot).visibility)
    }

    @Test
    fun appLinkSavesBothAffiliateRowsAndOpensThePage() {
        val link = "https://t.ticketsite.example/artist?artistsCd=A1001&apptid=APP1&afid=AF1&tid=TID1"
        // The app link carries apptid, afid and tid, which feed the two affiliate rows checked
        // below.
        start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        waitFor { destination() == R.id.webViewFragment }
        assertEquals(link, navController.currentBackStackEntry!!.arguments!!.getString("url"))
        // Both rows are written asynchronously, so the test waits until each exists.
        waitFor { runBlocking { db.loadNtAffiliateInformation() } != null && runBlocking { db.loadAffiliateInformation() } != null }
        // apptid is stored as the trackingId, while afid and tid form the other row.
        assertEquals("APP1", runBlocking { db.loadAffiliateInformation() }!!.trackingId)
        val nt = runBlocking { db.loadNtAffiliateInformation() }!!
        assertEquals("AF1" to "TID1", nt.afid to nt.tid)
        // After handling, the activity's intent no longer carries the link.
        assertNull(activity.intent.data)
    }

    @Test
    fun customDeepLinkSavesTheAffiliateRowAndOpensTheEvent() {
        start(Intent(Intent.ACTION_VIEW, Uri.parse("ticketpia://event?eventCd=E1001&afid=AF2")))
        waitFor { destination() == R.id.webViewFragment }
        assertEquals(TransitionHelper.createEventUrl("E1001"), navController.currentBackStackEntry!!.arguments!!.getString("url"))
        waitFor { runBlocking { db.loadNtAffiliateInformation() } != null }
        val nt = runBlocking { db.loadNtAffiliateInformation() }!!
        // The custom link has no tid, so the row's tid is empty, and with no apptid no tracking
        // row is written.
        assertEquals("AF2" to "", nt.afid to nt.tid)
        assertNull(runBlocking { db.loadAffiliateInformation() })
    }

    @Test
    fun pushTapReportsTheOpenAndFollowsItsUrl() {
        // The extras mark the launch as a notification tap; the two keys in the JSON extra are the
        // ones echoed in the push-opened report checked below.
        val push = Intent(Intent.ACTION_VIEW, Uri.parse("ticketpia://todolist?label=sale"))
            .putExtra("pushTap", true)
            .putExtra("individual", false)
            .putExtra("darjeeling_silent", """{"_rtp.mid":"C1","_rtp.coid":"P1"}""")
        start(push)
        waitFor { destination() == R.id.todoListFragment }
        assertTrue(bottomNavigation().menu.getItem(Constants.TabBar.TODO_LIST.index).isChecked)
        assertNull(activity.intent.data)
        waitFor { StandIn.receivedOn("/v5/push-opened").isNotEmpty() }
        // The report nests the notification's keys under openedNotificationData.
        val opened = StandIn.receivedOn("/v5/push-opened").single().json.jsonObject["openedNotificationData"]!!.jsonObject
        assertEquals("C1" to "P1", opened["_rtp.mid"]!!.jsonPrimitive.content to opened["_rtp.coid"]!!.jsonPrimitive.content)
    }

    @Test
    fun tabsSwitchScreensAndTheSavedTab() {
        start()
        val tabs = listOf(
            Constants.TabBar.NEW_INFORMATION to R.id.favoriteFragment,
            Constants.TabBar.TODO_LIST to R.id.todoListFragment,
            Constants.TabBar.HISTORY to R.id.historyPagerFragment,
            Constants.TabBar.MENU to R.id.menuFragment,
            Constants.TabBar.TOP to R.id.topFragment,
        )
        // Each item goes through performIdentifierAction, as a real tap routes through the menu's
        // listener; TOP comes last so the switch back to home is checked too.
        tabs.forEach { (tab, screen) ->
            val item = bottomNavigation().menu.getItem(tab.index)
            bottomNavigation().menu.performIdentifierAction(item.itemId, 0)
            waitFor { destination() == screen }
            // tab.name as the message names the tab that failed.
            assertTrue(tab.name, bottomNavigation().menu.getItem(tab.index).isChecked)
            assertEquals(tab, TransitionHelper.savedTabBar)
        }
    }

    @Test
    fun unauthenticatedAnswerLogsOutDeletesTheLoginAndReloadsAsGuest() {
        start(member = "M0001")
        // The login is held in memory before the session ends.
        assertNotNull(AppSettings.get().loginInformation)
        // The member's session ends at the server: the next home load is answered 401
        StandIn.stored.remove("appToken.M0001")
        // Selecting the home tab again reloads the home, and that reload gets the 401.
        bottomNavigation().menu.performIdentifierAction(bottomNavigation().menu.getItem(Constants.TabBar.TOP.index).itemId, 0)

        // The unauthenticated dialog (other loads of the home may show their own dialogs beside it)
        fun unauthorizedDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
            // Matching the title picks out the unauthenticated dialog from any others shown.
            it.isShowing && shadowOf(it).title == app.getString(R.string.unauthorized_error_title)
        }
        waitFor { unauthorizedDialog() != null }
        waitFor { StandIn.receivedOn("/smapi/auth/logout").size == 1 }
        // The in-memory login is cleared as soon as logout is sent.
        assertNull(AppSettings.get().loginInformation)
        // loadLoginInformation reloads from the database into AppSettings, so null here means the
        // stored row is gone too.
        waitFor { runBlocking { db.loadLoginInformation(); AppSettings.get().loginInformation } == null }

        // OK reloads the home as a guest: no favourites asked for
        val asked = StandIn.receivedOn("/smapi/favorite/artist/get").size
        // The count was taken before OK, so equal counts mean the guest reload asked for no
        // favourites.
        unauthorizedDialog()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { topLoaded() }
        assertEquals(asked, StandIn.receivedOn("/smapi/favorite/artist/get").size)
        // As a guest the favourite artists section is hidden.
        assertEquals(View.GONE, binding().topFavoriteArtistList.visibility)
    }

    private companion object {
        /** setOnSingleClickListener drops a second click on the same view within this time. */
        const val SINGLE_CLICK_INTERVAL = 1001L
    }
}
