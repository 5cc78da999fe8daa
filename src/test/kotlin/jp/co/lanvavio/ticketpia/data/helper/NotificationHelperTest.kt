package jp.co.lanvavio.ticketpia.data.helper

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.aldabex.mobile.fortersdk.AldabexSDK
import jp.co.elviro.rtoaster.core.Rtoaster
import jp.co.lanvavio.ticketpia.AppLauncher
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.database.ApplicationDatabase
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import jp.co.lanvavio.ticketpia.presentation.controller.MainActivity
import jp.co.lanvavio.ticketpia.stub.StandIn
import jp.co.lanvavio.ticketpia.stub.issueAppToken
import jp.co.lanvavio.ticketpia.stub.probanceRecords
import jp.co.lanvavio.ticketpia.stub.startMember
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The push service as Firebase drives it (a token, message intents handed to handleIntent) and the app it opens. */
@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.reset()
    }

    @After
    fun tearDown() = Rtoaster.teardown()

    /** What Firebase hands the service for a data message. */
    private fun receive(vararg data: Pair<String, String>) =
        Robolectric.buildService(NotificationHelper::class.java).create().get().handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").apply { data.forEach { (key, value) -> putExtra(key, value) } }
        )

    private fun shownNotifications() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun trackedUserIds() =
        StandIn.receivedOn("/v5/track").mapNotNull { it.json.jsonObject["userId"]?.jsonPrimitive?.content }

    /**
     * A member's start through a release link (StartTest checks the token registration): the splash's account-id step,
     * the Rtoaster user link, then the release view's Probance tracking under the member's id.
     */
    @Test
    fun memberStartLinksAccountIdAndTrackingUserAndTracksTheReleaseView() {
        val mid = "M0001"
        // The database of this test's files, not the one an earlier test in this process opened
        ApplicationDatabase::class.java.getDeclaredField("applicationInstance").apply { isAccessible = true }.set(null, null)
        runBlocking { DatabaseHelper(app).updateLoginInformation(LoginInformation(mid, issueAppToken(mid))) }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("ticketpia://ticketinformation?eventCd=E0001&rlsCd=R0001"))
        AppLauncher.launch(link, until = { AppLauncher.navController(it).currentDestination?.id == R.id.rlsFragment })

        val loginId = startMember(mid)!!["loginId"]!!.jsonPrimitive.content
        val releaseViews = { probanceRecords.filter { it["action"]?.jsonPrimitive?.content == "sale_view" } }
        AppLauncher.waitFor { mid in trackedUserIds() && AldabexSDK.getInstance().accountUID == loginId && releaseViews().isNotEmpty() }
        val fields = listOf("mid", "rls_cd", "event_cd")
        assertEquals(listOf(listOf(mid, "R0001", "E0001")), releaseViews().map { record -> fields.map { record[it]?.jsonPrimitive?.content } })
        // Rtoaster's opt-in track goes out under its own default id; the device-token step's track carries the member.
        assertEquals(mid, trackedUserIds().last())
    }

    @Test
    fun rtoasterPushTapOpensItsPlaceAndReportsPushOpened() {
        val silent = """{"_rtp.mid":"m1","_rtp.coid":"c1","_rtp.type":"push","_url":"ticketpia://newinformations"}"""
        receive("title" to "おすすめ", "message" to "新着", "darjeeling_silent" to silent)
        val tap = shadowOf(shownNotifications().single().contentIntent).savedIntent

        AppLauncher.launch(tap, until = {
            AppLauncher.navController(it).currentDestination?.id == R.id.favoriteFragment
        })
        AppLauncher.waitFor { StandIn.receivedOn("/v5/push-opened").isNotEmpty() }
        val opened = StandIn.receivedOn("/v5/push-opened").single().json.jsonObject["openedNotificationData"]!!.jsonObject
        assertEquals(listOf("m1", "c1"), listOf("_rtp.mid", "_rtp.coid").map { opened[it]?.jsonPrimitive?.content })
    }

    @Test
    fun messageWithoutUrlOpensMainActivityWithItsData() {
        receive("title" to "公演情報", "message" to "本日発売", "individual" to "true", "label" to "sale")
        // A message marked not to notify shows nothing.
        receive("title" to "silent", "notify" to "false")

        val shown = shownNotifications().single()
        assertEquals("公演情報", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals(listOf(true, "sale", false),
            listOf(tap.getBooleanExtra(NotificationHelper.INDIVIDUAL_NOTIFICATION, false), tap.getStringExtra("label"),
                tap.hasExtra(NotificationHelper.RESULT_PUSH_TAP)))
    }
}
