package jp.co.lanvavio.ticketpia.presentation

import android.content.DialogInterface
import android.view.View
import androidx.core.os.bundleOf
import jp.co.lanvavio.ticketpia.AppLauncher
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.repository.browsingHistory.BrowsingHistoryRepository
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import jp.co.lanvavio.ticketpia.presentation.action.RlsAction
import jp.co.lanvavio.ticketpia.presentation.controller.LoginActivity
import jp.co.lanvavio.ticketpia.presentation.controller.MainActivity
import jp.co.lanvavio.ticketpia.presentation.controller.RlsFragment
import jp.co.lanvavio.ticketpia.presentation.ReleaseScreens.all
import jp.co.lanvavio.ticketpia.presentation.ReleaseScreens.click
import jp.co.lanvavio.ticketpia.presentation.ReleaseScreens.texts
import jp.co.lanvavio.ticketpia.presentation.ReleaseScreens.waitUntil
import jp.co.lanvavio.ticketpia.stub.StandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class RlsFragmentTest {
    @Before
    fun setUp() {
        StandIn.reset()
    }

    @After
    fun tearDown() {
        AppSettings.get().loginInformation = null
        RlsAction.tmpRlsEntryInfo = null
    }

    private fun openRelease(signedIn: Boolean = false): Pair<MainActivity, RlsFragment> {
        val (activity, fragment) = ReleaseScreens.open(
            R.id.rlsFragment, bundleOf("eventCd" to "E0001", "rlsCd" to "R0001"), signedIn
        )
        val rls = fragment as RlsFragment
        // the detail, then the resale entries
        waitUntil { texts(rls.requireView(), R.id.resale_amount) == listOf("2") }
        return activity to rls
    }

    @Test
    fun releaseShowsItsDataAndIsStoredInBrowsingHistory() {
        val (_, fragment) = openRelease()
        val root = fragment.requireView()

        assertEquals(listOf("春の音楽祭 2027"), texts(root, R.id.release_name))
        assertEquals(listOf("2027/03/01(月) 10:00～"), texts(root, R.id.sale_date))
        assertTrue(texts(root, R.id.release_status_label).containsAll(listOf("先着", "発売中", "予定枚数終了")))
        assertEquals(2, all(root, R.id.pref_date).size)
        assertEquals(listOf("S席", "S席ペア", "S席"), texts(root, R.id.seat_name))
        assertEquals(listOf("S席 × 2", "S席(見切れ) × 1"), texts(root, R.id.ticket_info))
        assertEquals("E0001", StandIn.receivedOn("/smapi/rls_info/get").single().query["eventCd"])
        assertTrue(StandIn.receivedOn("/smapi/cloak_resale_entry/get").single().body.contains("\"E0001\""))

        val history = runBlocking { BrowsingHistoryRepository(RuntimeEnvironment.getApplication()).load() }
        assertEquals(listOf("E0001" to "R0001"), history.map { it.eventCd to it.rlsCd })
    }

    /** Opens the seat sheet of the first performance's seat kind (limit 4; seats of 1 and of 2 tickets). */
    private fun openSeatSheet(fragment: RlsFragment): List<View> {
        val root = fragment.requireView()
        click(all(root, R.id.select_seat_button).first())
        return all(root.findViewById(R.id.select_seat_list), R.id.select_area).map { it.parent as View }
    }

    private fun View.amount() = findViewById<android.widget.TextView>(R.id.ticket_amount).text.toString()
    private fun View.plus() = findViewById<View>(R.id.plus_button)
    private fun View.minus() = findViewById<View>(R.id.minus_button)

    @Test
    fun seatSheetCountsWithinTheLimitAndThePurchasePostCarriesTheSeats() {
        val (activity, fragment) = openRelease(signedIn = true)
        val (single, pair) = openSeatSheet(fragment)

        click(pair.plus())
        click(pair.plus())
        assertEquals("4", pair.amount())
        // the limit of 4 is reached: no seat can be added
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), listOf(single.plus().visibility, pair.plus().visibility))
        click(pair.minus())
        click(single.plus())
        assertEquals(listOf("1", "2"), listOf(single.amount(), pair.amount()))
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(single.plus().visibility, pair.plus().visibility))

        click(fragment.requireView().findViewById(R.id.purchase_button))
        waitUntil { fragment.requireView().findViewById<View>(R.id.notes_view).visibility == View.VISIBLE }
        click(fragment.requireView().findViewById<View>(R.id.notes_view).findViewById(R.id.button))
        waitUntil { AppLauncher.navController(activity).currentDestination?.id == R.id.webViewFragment }

        val arguments = AppLauncher.navController(activity).currentBackStackEntry!!.arguments!!
        assertTrue(arguments.getString("url")!!.endsWith("/pia/rlsperf/PurchaseAction.do"))
        assertEquals("POST", arguments.get("method").toString())
        val post = JSONObject(arguments.getString("params")!!)
        assertEquals("P0001", post.getString("perfCd"))
        assertEquals("[\"SS01\",\"SS02\"]", post.getJSONArray("slStkndCd").toString())
        assertEquals("[\"1\",\"2\"]", post.getJSONArray("ticketCount").toString())
        assertEquals("3", post.getString("ticketQuantity"))
    }

    @Test
    fun loggedOutPurchaseAsksForLoginFirstAndKeepsTheEntry() {
        val (activity, fragment) = openRelease()
        val (single, _) = openSeatSheet(fragment)
        click(single.plus())
        click(fragment.requireView().findViewById(R.id.purchase_button))
        waitUntil { fragment.requireView().findViewById<View>(R.id.notes_view).visibility == View.VISIBLE }
        click(fragment.requireView().findViewById<View>(R.id.notes_view).findViewById(R.id.button))

        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        assertEquals(listOf("SS01"), RlsAction.tmpRlsEntryInfo!!.slStkndCd)
        assertNull(StandIn.receivedOn("/pia/rlsperf/PurchaseAction.do").firstOrNull())
    }

    @Test
    fun unknownReleaseShowsNotFoundAndGoesBack() {
        val (activity, _) = ReleaseScreens.open(
            R.id.rlsFragment, bundleOf("eventCd" to "E0001", "rlsCd" to "R9999")
        )
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(
            activity.getString(R.string.rls_not_found_title),
            shadowOf(dialog).title.toString()
        )
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil { AppLauncher.isHome(activity) }
    }
}
