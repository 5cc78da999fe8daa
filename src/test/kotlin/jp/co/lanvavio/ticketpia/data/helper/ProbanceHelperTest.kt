package jp.co.lanvavio.ticketpia.data.helper

import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import jp.co.lanvavio.ticketpia.stub.StandIn
import jp.co.lanvavio.ticketpia.stub.probanceRecords
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ProbanceHelper driven as the screens call it (CommonFragment's instance, RlsFragment's and LotRlsFragment's calls). */
@RunWith(RobolectricTestRunner::class)
class ProbanceHelperTest {
    private lateinit var probanceHelper: ProbanceHelper

    @Before
    fun setUp() {
        StandIn.reset()
        probanceHelper = ProbanceHelper.getInstance(DatabaseHelper(RuntimeEnvironment.getApplication()))
        AppSettings.get().loginInformation = null
        AppSettings.get().probanceTracking = null
    }

    @Test
    fun releaseViewPostsTrackingWithTheMembersId() = runBlocking {
        AppSettings.get().loginInformation = LoginInformation("M0001", "app-token")
        AppSettings.setServerDate("[Tue, 15 Dec 2026 11:42:08 +0000]")
        val eventCode = probanceHelper.getEventBundleCode("https://t.ticketsite.example/event.do?eventCd=2412345&rlsCd=001")
        probanceHelper.trackingRls("R001", "E001", eventCode)

        val fields = listOf("mid", "action", "rls_cd", "event_cd", "reco_event_cd", "event_date")
        assertEquals(
            listOf(listOf("M0001", "sale_view", "R001", "E001", "2412345", "2026-12-15 20:42:08")),
            probanceRecords.map { record -> fields.map { record[it]?.jsonPrimitive?.content } }
        )
    }

    @Test
    fun anonymousUserIsTrackedUnderOneStoredUuid() = runBlocking {
        probanceHelper.trackingTop()
        probanceHelper.trackingLotRls("L001", listOf("b1234567", "b7654321"))
        // A lottery with no other-ticket links gives no bundle codes and posts nothing.
        probanceHelper.trackingLotRls("L002", emptyList())

        val stored = DatabaseHelper(RuntimeEnvironment.getApplication()).run { loadProbanceTracking(); AppSettings.get().probanceTracking!!.uuid }
        assertEquals(listOf(stored, stored, stored), probanceRecords.map { it["mid"]!!.jsonPrimitive.content })
        assertEquals(listOf("top", "lot_view", "lot_view"), probanceRecords.map { it["action"]!!.jsonPrimitive.content })
    }
}
