package jp.co.lanvavio.ticketpia.data.helper

import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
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

/** ProbanceHelper driven as the screens call it (CommonFragment's instance, TopFragment's and LotRlsFragment's calls). */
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

    /** The release's view is tracked through the real screen in NotificationHelperTest; here, the bundle codes it reads. */
    @Test
    fun eventBundleCodeIsReadFromBothEventLinkForms() {
        val urls = listOf(
            "https://t.ticketsite.example/event.do?eventBundleCd=b1234567&rlsCd=001",
            "https://t.ticketsite.example/event.do?eventBundleCd=x99&rlsCd=001",
            "https://t.ticketsite.example/event.do?eventCd=2412345&rlsCd=001",
            "/event/E0001/resale",
        )
        assertEquals(listOf("b1234567", null, "2412345", null), urls.map { probanceHelper.getEventBundleCode(it) })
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
