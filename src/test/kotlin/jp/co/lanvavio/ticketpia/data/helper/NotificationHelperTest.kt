package jp.co.lanvavio.ticketpia.data.helper

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import jp.co.elviro.rtoaster.core.Rtoaster
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.presentation.controller.MainActivity
import jp.co.lanvavio.ticketpia.stub.StandIn
import jp.co.lanvavio.ticketpia.stub.registeredDeviceTokens
import jp.co.lanvavio.ticketpia.stub.startSetting
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The push service as Firebase drives it: a new token, then message intents handed to handleIntent. */
@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {
    private lateinit var service: NotificationHelper

    @Before
    fun setUp() {
        StandIn.reset()
        AppSettings.get().loginInformation = null
        AppSettings.get().deviceToken = ""
        service = Robolectric.buildService(NotificationHelper::class.java).create().get()
    }

    @After
    fun tearDown() = Rtoaster.teardown()

    /** What Firebase hands the service for a data message. */
    private fun receive(vararg data: Pair<String, String>) = service.handleIntent(
        Intent("com.google.android.c2dm.intent.RECEIVE").apply { data.forEach { (key, value) -> putExtra(key, value) } }
    )

    private fun shownTapIntents(): List<Intent> {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).allNotifications.map { shadowOf(it.contentIntent).savedIntent }
    }

    @Test
    fun tokenHandedInIsRegisteredAtTheStandInAndLinksTheTrackingUserAtRtoaster() {
        // The splash's Rtoaster task, then its device-token step after the config gave the API key
        val probanceHelper = ProbanceHelper.getInstance(DatabaseHelper(RuntimeEnvironment.getApplication()))
        RtoasterHelper.initialize(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), probanceHelper)
        service.onNewToken("fcm-token-1")
        AppSettings.get().deviceTokenRegisterApiKey = startSetting("smapiApiKey")!!
        NotificationHelper.getDeviceToken { token -> runBlocking { NotificationHelper.deviceTokenRegisterExecutor(token) } }

        assertEquals(listOf("fcm-token-1" to null), registeredDeviceTokens)
        val end = System.currentTimeMillis() + 15_000
        while (StandIn.receivedOn("/v5/track").none { it.json.jsonObject["userId"] != null } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val userIds = StandIn.receivedOn("/v5/track").mapNotNull { it.json.jsonObject["userId"]?.jsonPrimitive?.content }
        assertEquals(listOf(probanceHelper.trackingUserId), userIds)
    }

    @Test
    fun messageWithoutUrlOpensMainActivityWithItsData() {
        receive("title" to "公演情報", "message" to "本日発売", "individual" to "true", "label" to "sale")
        // A message marked not to notify shows nothing.
        receive("title" to "silent", "notify" to "false")

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("公演情報", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        val tap = shownTapIntents().single()
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals(listOf(true, "sale", false),
            listOf(tap.getBooleanExtra(NotificationHelper.INDIVIDUAL_NOTIFICATION, false), tap.getStringExtra("label"),
                tap.hasExtra(NotificationHelper.RESULT_PUSH_TAP)))
    }

    @Test
    fun rtoasterPushOpensItsUrlAndHandsOnThePushFields() {
        val silent = """{"_rtp.mid":"m1","_rtp.coid":"c1","_rtp.type":"push","_url":"tixeebox://top?label=campaign"}"""
        receive("title" to "おすすめ", "message" to "新着", "darjeeling_silent" to silent)

        val tap = shownTapIntents().single()
        assertEquals(listOf(Intent.ACTION_VIEW, "tixeebox://top?label=campaign", true, silent),
            listOf(tap.action, tap.dataString, tap.getBooleanExtra(NotificationHelper.RESULT_PUSH_TAP, false),
                tap.getStringExtra("darjeeling_silent")))
    }
}
