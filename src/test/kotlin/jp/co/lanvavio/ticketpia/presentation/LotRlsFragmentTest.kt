package jp.co.lanvavio.ticketpia.presentation

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import jp.co.lanvavio.ticketpia.AppLauncher
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.repository.browsingHistory.BrowsingHistoryRepository
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel
import jp.co.lanvavio.ticketpia.domain.model.LotRlsSelectSeatDataModel.OrderMethodItemType
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import jp.co.lanvavio.ticketpia.presentation.ReleaseScreens.all
import jp.co.lanvavio.ticketpia.presentation.ReleaseScreens.click
import jp.co.lanvavio.ticketpia.presentation.ReleaseScreens.texts
import jp.co.lanvavio.ticketpia.presentation.ReleaseScreens.waitUntil
import jp.co.lanvavio.ticketpia.presentation.adapter.LotRlsSelectSeatAdapter
import jp.co.lanvavio.ticketpia.presentation.controller.LotRlsFragment
import jp.co.lanvavio.ticketpia.presentation.controller.MainActivity
import jp.co.lanvavio.ticketpia.stub.StandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LotRlsFragmentTest {
    @Before
    fun setUp() {
        StandIn.reset()
    }

    @After
    fun tearDown() {
        AppSettings.get().loginInformation = null
    }

    private fun openLottery(signedIn: Boolean = false): Pair<MainActivity, LotRlsFragment> {
        // signedIn is passed on to ReleaseScreens.open, which opens the screen with the bundle's
        // lotRlsCd as the fragment argument.
        val (activity, fragment) = ReleaseScreens.open(R.id.lotRlsFragment, bundleOf("lotRlsCd" to "L0001"), signedIn)
        val lotRls = fragment as LotRlsFragment
        // the detail, the event links and the resale entries
        waitUntil {
            // Tests start only once both the title and the resale amount show.
            texts(lotRls.requireView(), R.id.title).contains("秋の劇場祭 2027 一般発売") &&
                texts(lotRls.requireView(), R.id.resale_amount) == listOf("1")
        }
        return activity to lotRls
    }

    /** The view of the first seat-sheet row that matches, scrolled into the sheet and laid out. */
    private fun sheetRow(fragment: LotRlsFragment, matches: (LotRlsSelectSeatDataModel) -> Boolean): View {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val adapter = list.adapter as LotRlsSelectSeatAdapter
        // Stays -1 until a matching row appears; it is looked up again on each poll because the
        // sheet's list can change while it loads.
        var position = -1
        waitUntil {
            position = adapter.currentList.indexOfFirst(matches)
            // A row gets a view holder only within the laid-out range, so the list is scrolled to
            // it and a later poll finds its holder.
            if (position >= 0 && list.findViewHolderForAdapterPosition(position) == null) {
                list.scrollToPosition(position)
            }
            position >= 0 && list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Chooses one ticket of the performance's seat kind, the order method, and submits the sheet. */
    private fun choose(fragment: LotRlsFragment, performance: Int, method: OrderMethodItemType) {
        // performance is the index among the select-seat buttons, 0 for the first performance
        // shown.
        click(all(fragment.requireView(), R.id.select_seat_button)[performance])
        // One press of plus on the first ticket row, which makes the seat count 1.
        click(sheetRow(fragment) { it is LotRlsSelectSeatDataModel.Ticket }.findViewById(R.id.plus_button))
        click(sheetRow(fragment) { (it as? LotRlsSelectSeatDataModel.OrderMethod)?.type == method })
        // The submit row is matched only once it is enabled, so the wait also covers the sheet
        // accepting the choices.
        click(sheetRow(fragment) { it is LotRlsSelectSeatDataModel.EntrySubmit && it.isEnabled })
    }

    @Test
    fun lotteryReleaseShowsItsDataAndIsStoredInBrowsingHistory() {
        val (_, fragment) = openLottery()
        val root = fragment.requireView()

        assertEquals(listOf("秋の劇場祭 2027"), texts(root, R.id.release_name))
        assertEquals(listOf("2027/08/15(日) 15:00"), texts(root, R.id.result_date))
        assertEquals(2, all(root, R.id.select_seat_button).size)
        // single() fails on zero or several calls, so each request must go out exactly once per
        // open.
        assertTrue(StandIn.receivedOn("/smapi/event_link_info/get").single().body.contains("L0001"))
        assertEquals("L0001", StandIn.receivedOn("/smapi/rls_info/get").single().query["lotRlsCd"])

        val history = runBlocking { BrowsingHistoryRepository(RuntimeEnvironment.getApplication()).load() }
        // The repository is read after the open, so the open itself stored L0001.
        assertEquals(listOf("L0001"), history.map { it.lotRlsCd })
    }

    @Test
    fun entryWithTwoPreferencesReachesTheLotteryPostInOrder() {
        val (activity, fragment) = openLottery(signedIn = true)

        // Hope for the first performance, then Purchase for the second; perfList must keep this
        // order.
        choose(fragment, 0, OrderMethodItemType.Hope)
        choose(fragment, 1, OrderMethodItemType.Purchase)
        waitUntil { fragment.requireView().findViewById<View>(R.id.notes_view).visibility == View.VISIBLE }
        click(fragment.requireView().findViewById<View>(R.id.notes_view).findViewById(R.id.button))
        waitUntil { AppLauncher.navController(activity).currentDestination?.id == R.id.webViewFragment }

        val arguments = AppLauncher.navController(activity).currentBackStackEntry!!.arguments!!
        // The entry reaches the web view screen as url and params arguments, and params is parsed
        // as the JSON post body.
        assertTrue(arguments.getString("url")!!.endsWith("/pia/rlsperf/LotteryAction.do"))
        val post = JSONObject(arguments.getString("params")!!)
        assertEquals("L0001", post.getString("lotRlsCd"))
        val perfList = post.getJSONObject("prpsData").getJSONArray("perfList")
        assertEquals(listOf("LP001", "LP002"), (0 until perfList.length()).map { perfList.getJSONObject(it).getString("perfCd") })
        // seatNum 1 follows from choose pressing plus once.
        assertEquals("1", perfList.getJSONObject(1).getJSONArray("seatList").getJSONObject(0).getString("seatNum"))
    }

    @Test
    fun deletingFromTheSelectedListRemovesIt() {
        val (_, fragment) = openLottery()
        choose(fragment, 0, OrderMethodItemType.Hope)
        choose(fragment, 1, OrderMethodItemType.Hope)
        val root = fragment.requireView()
        // Two chosen performances give a selected amount of 2.
        assertEquals(listOf("2"), texts(root, R.id.selected_performance_amount))

        click(root.findViewById(R.id.selected_performance_button))
        val list = root.findViewById<RecyclerView>(R.id.selected_list)
        // Waiting for position 1 ensures both rows are bound before the first is deleted.
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        click(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.delete))
        // Both counts must drop to one, so the removal has reached the laid-out list as well as
        // the adapter.
        waitUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 }

        // Only the second performance's date remains, which shows the deleted row was the first
        // one.
        assertTrue(texts(list, R.id.perf_date).single().startsWith("2027/09/05"))
        // the first performance can be chosen again
        assertEquals(View.VISIBLE, all(root, R.id.select_seat_button)[0].visibility)
    }
}
