/*
 * Robolectric tests open each bottom-bar tab other than home in the launched MainActivity, with
 * StandIn answering the app's requests and recording them. setUp resets StandIn and the launcher
 * process before each test. start then boots the app, after first storing device and login rows
 * when a member id is given, so the app starts signed in. The helpers tap a tab and wait until its
 * fragment is the host's last child and has a view, then read views or StandIn's recorded
 * requests. Screens load asynchronously, so every check that depends on a load comes after a
 * waitFor.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.lanvavio.ticketpia.AppLauncher
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.extension.CustomNestedScrollView
import jp.co.lanvavio.ticketpia.data.repository.deviceInformation.DeviceInformationRepository
import jp.co.lanvavio.ticketpia.data.repository.loginInformation.LoginInformationRepository
import jp.co.lanvavio.ticketpia.domain.model.database.DeviceInformation
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import jp.co.lanvavio.ticketpia.stub.StandIn
import jp.co.lanvavio.ticketpia.stub.issueAppToken
import jp.co.lanvavio.ticketpia.stub.startSetting
import jp.co.lanvavio.ticketpia.stub.topFavorites
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The bottom tabs other than home, each opened from the bar after the app's start. */
@RunWith(RobolectricTestRunner::class)
class TabsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Both resets run before each test so that recorded requests and process state from an
        // earlier test do not carry into this one; counts such as receivedOn(...).size then start
        // from zero.
        StandIn.reset()
        AppLauncher.resetProcess()
    }

    /** Starts the app up to home; with [member], as a returning user whom the login stored with a token the stand-in issued. */
    private fun start(member: String? = null) {
        member?.let {
            runBlocking {
                // The date comes from StandIn's start setting so the stored row matches the value
                // the app fetches at start; the `!!` fails the test at once if that setting is
                // absent.
                DeviceInformationRepository(app).insert(DeviceInformation("install-1", false, startSetting("privacyPolicyUpdatedDate")!!))
                // The token is issued by StandIn for this member id, so the app's requests made
                // with it are answered for that member.
                LoginInformationRepository(app).insert(LoginInformation(it, issueAppToken(it)))
            }
        }
        // Every helper below reads this field, so start must run before any of them.
        activity = AppLauncher.launch()
    }

    private fun waitFor(condition: () -> Boolean) = AppLauncher.waitFor(condition = condition)

    /**
     * The cast fails if the navigation_host id holds any fragment other than a NavHostFragment.
     */
    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.navigation_host) as NavHostFragment

    private fun destination() = host().navController.currentDestination?.id

    /** The screen the host shows (a screen that rebuilds itself by detach and attach is no longer the primary one). */
    private fun shown(): Fragment? = host().childFragmentManager.fragments.lastOrNull()

    /** Taps a tab of the bottom bar and waits for its screen. */
    private inline fun <reified T : Fragment> tab(item: Int): T {
        activity.findViewById<BottomNavigationView>(R.id.navigation).findViewById<View>(item).performClick()
        // Both the type and an attached view are needed because a fragment can be added before its
        // view exists; shown() is read again on each poll because the last child changes while
        // navigation runs.
        waitFor { shown() is T && shown()!!.view != null }
        return shown() as T
    }

    private inline fun <reified T : Fragment> page(parent: Fragment): T {
        // Pages are children of the tab's fragment, not of the nav host, so the parent's own child
        // manager is polled; single() fails if two pages of type T are present.
        waitFor { parent.childFragmentManager.fragments.any { it is T && it.view != null } }
        return parent.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The user scrolls a paged list to its bottom. */
    private fun scrollToBottom(scrollView: CustomNestedScrollView) {
        // onScrollChanged is protected on View, so it is reached by reflection; passing the first
        // child's height as the new top offset makes the scroll view see its content scrolled to
        // the end.
        View::class.java.getDeclaredMethod("onScrollChanged", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(scrollView, 0, scrollView.getChildAt(0).height, 0, 0)
    }

    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

    /**
     * nextStartedActivity removes the intent it returns, so each call sees only activities started
     * since the previous call, and null when there are none.
     */
    private fun startedActivity(): String? = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun newInformationPageShowsTheMembersNewsByDateAndMergesTheNextPage() {
        start("M0001")
        val favorite = tab<FavoriteFragment>(R.id.navigation_new_information)
        val page = page<NewInformationFragment>(favorite)
        val list = page.find<RecyclerView>(R.id.new_information_area_cell)
        // Two rows come from the first page.
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(View.INVISIBLE, favorite.find<View>(R.id.login_area).visibility)

        // The next page (2030/04/01, 2030/03/28) starts with the last date shown: its rows join that date
        scrollToBottom(page.scrollView)
        waitFor { list.adapter!!.itemCount == 3 }
        val requests = StandIn.receivedOn("/smapi/newinformation/get")
        // The locator is read as a plain string from each request's JSON body, in order: the first
        // request has none and the second asks from "3". A missing key and a JSON null both map to
        // null.
        assertEquals(listOf(null, "3"), requests.map { it.json.jsonObject["locator"]?.jsonPrimitive?.contentOrNull })
    }

    @Test
    fun favouritesPageListsTheMembersArtistsAndTogglesOneWithDeleteAndCreate() {
        start("M0001")
        val favorite = tab<FavoriteFragment>(R.id.navigation_new_information)
        // Turning the pager to index 1 is what creates the favourites page that is looked up next.
        favorite.find<ViewPager2>(R.id.favPager).currentItem = 1
        val page = page<FavoriteInformationFragment>(favorite)
        val list = page.find<RecyclerView>(R.id.favorite_artist_area_cell)
        // The first holder must also be laid out, because the taps below need its view.
        waitFor { list.adapter!!.itemCount == 6 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("6", page.find<TextView>(R.id.favorite_artist_result_count).text.toString())

        // The changed row is bound anew (maybe in another holder): look it up each time
        fun row() = list.findViewHolderForAdapterPosition(0)?.itemView
        val artist = topFavorites("M0001").first()
        row()!!.findViewById<View>(R.id.favorite_image_view).performClick()
        // The wait also covers the icon becoming clickable again after the row is bound anew, so
        // the next tap is not made while the icon is not clickable.
        waitFor { StandIn.receivedOn("/smapi/favorite/artist/delete").size == 1 && row()?.findViewById<View>(R.id.favorite_image_view)?.isClickable == true }
        // topFavorites reads StandIn's current list for the member, so this checks that the server
        // side removed the artist.
        assertFalse(artist in topFavorites("M0001"))
        assertEquals(View.VISIBLE, row()!!.findViewById<View>(R.id.favorite_artist_none).visibility)

        // A second tap on the same row toggles back and sends a create request.
        row()!!.findViewById<View>(R.id.favorite_image_view).performClick()
        waitFor { StandIn.receivedOn("/smapi/favorite/artist/create").size == 1 && artist in topFavorites("M0001") }
    }

    @Test
    fun loggedOutEachTabOffersLogin() {
        start()
        val favorite = tab<FavoriteFragment>(R.id.navigation_new_information)
        assertEquals(View.VISIBLE, favorite.find<View>(R.id.login_area).visibility)
        favorite.find<View>(R.id.login_button).performClick()
        // Each login tap is checked right after it, since startedActivity consumes the recorded
        // intent.
        assertEquals(LoginActivity::class.java.name, startedActivity())

        val todo = tab<TodoListFragment>(R.id.navigation_todoList)
        waitFor { todo.find<View>(R.id.login_area).visibility == View.VISIBLE }
        todo.find<View>(R.id.login_button).performClick()
        assertEquals(LoginActivity::class.java.name, startedActivity())

        val history = tab<HistoryPagerFragment>(R.id.navigation_history)
        history.find<View>(R.id.history_login_area).findViewById<View>(R.id.login_button).performClick()
        assertEquals(LoginActivity::class.java.name, startedActivity())
        // While logged out the ticket pager stays invisible under the login area.
        assertEquals(View.INVISIBLE, history.find<View>(R.id.fragment_ticket_pager).visibility)

        val menu = tab<MenuFragment>(R.id.navigation_menu)
        assertEquals(View.GONE, menu.find<View>(R.id.logoutButton).visibility)
        menu.find<View>(R.id.loginButton).performClick()
        assertEquals(LoginActivity::class.java.name, startedActivity())
        // Logged out, none of the member-only loads reached StandIn.
        assertTrue(StandIn.received.none { it.path in listOf("/smapi/newinformation/get", "/smapi/todo/get", "/smapi/member/get") })
    }

    @Test
    fun todoTabListsTheMembersTodosByExpiryWithTheFamiPortCancelLink() {
        start("M0001")
        // The package manager starts with no browser; registering an activity for ACTION_VIEW on
        // http and https gives a web link's intent an activity to resolve to.
        shadowOf(app.packageManager).apply {
            val browser = ComponentName("browser", "Browser")
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("http")
                addDataScheme("https")
            })
        }
        val todo = tab<TodoListFragment>(R.id.navigation_todoList)
        val list = todo.find<RecyclerView>(R.id.todo_list_area_cell)
        waitFor { list.adapter!!.itemCount == 2 }
        val link = todo.fmPaymentCancelLink
        waitFor { link.visibility == View.VISIBLE }

        link.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the end of the path is checked, so the assertion does not depend on the domain.
        assertTrue(opened.dataString!!.endsWith("/info/info-fm-mypage.html"))
    }

    @Test
    fun historyTabOpensThePurchaseHistoryPageForAMember() {
        start("M0001")
        // The bar item is tapped directly rather than through tab<T>, because for a member the tab
        // ends on the web view destination.
        activity.findViewById<BottomNavigationView>(R.id.navigation).findViewById<View>(R.id.navigation_history).performClick()
        waitFor { destination() == R.id.webViewFragment }
        val webView = shown()!!.requireView().findViewById<WebView>(R.id.webView)
        // lastLoadedUrl stays null until the web view has been given a URL.
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        // The page opens through the site's redirect with the member's session
        assertTrue(Uri.parse(shadowOf(webView).lastLoadedUrl).getQueryParameter("url")!!.endsWith("/pia/digipoke/list.do"))
    }

    @Test
    fun menuShowsTheMembersNameAndLogsOut() {
        start("M0001")
        tab<MenuFragment>(R.id.navigation_menu)
        waitFor { (shown() as? MenuFragment)?.view?.findViewById<TextView>(R.id.name)?.text?.isNotEmpty() == true }
        val shownMenu = shown() as MenuFragment
        assertTrue(shownMenu.find<TextView>(R.id.name).text.contains("山田"))
        assertEquals("taro@example.jp", shownMenu.find<TextView>(R.id.loginId).text.toString())

        shownMenu.find<View>(R.id.logoutButton).performClick()
        // Logout asks for confirmation first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The menu is found through shown() again because the screen may have been rebuilt after
        // logout.
        waitFor { (shown() as? MenuFragment)?.view?.findViewById<View>(R.id.logoutButton)?.visibility == View.GONE }
        assertEquals(1, StandIn.receivedOn("/smapi/auth/logout").size)
        // After logout the stored login row is gone as well.
        assertNull(runBlocking { LoginInformationRepository(app).loginInformation() })
    }

    @Test
    fun menuShowsTheNameOfAMemberWithOnlyALastName() {
        start("M0003")
        tab<MenuFragment>(R.id.navigation_menu)
        waitFor { (shown() as? MenuFragment)?.view?.findViewById<TextView>(R.id.name)?.text?.isNotEmpty() == true }
        // For a member with only a last name, the text equals that name with nothing added.
        assertEquals("山田商会", (shown() as MenuFragment).find<TextView>(R.id.name).text.toString())
    }

    @Test
    fun backOnATabRootFinishesTheApp() {
        start()
        tab<FavoriteFragment>(R.id.navigation_new_information)
        // Back on a tab's root screen finishes the activity instead of returning to home.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
