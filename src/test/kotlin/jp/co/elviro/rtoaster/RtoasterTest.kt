/*
 * Robolectric tests drive the Rtoaster SDK through setup, opt-in, tracking, recommendations, push
 * handling and popups, then check what StandIn recorded per request path. StandIn is reset before
 * each test and Rtoaster is torn down after it, so no requests or SDK state carry over between
 * tests. The SDK answers through callbacks on the main looper, so each test sets a flag in a
 * callback and calls waitFor to pump that looper until the flag flips.
 */
package jp.co.elviro.rtoaster

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import com.google.firebase.messaging.RemoteMessage
import jp.co.elviro.rtoaster.core.Rtoaster
import jp.co.elviro.rtoaster.core.recommend
import jp.co.elviro.rtoaster.core.data.PlainRecommendationResult
import jp.co.elviro.rtoaster.core.data.RecommendationParameter
import jp.co.elviro.rtoaster.core.data.RecommendationResult
import jp.co.elviro.rtoaster.core.data.RtoasterSetupParameter
import jp.co.elviro.rtoaster.core.data.TrackingParameter
import jp.co.elviro.rtoaster.core.util.RtoasterProxyUnauthenticated
import jp.co.elviro.rtoaster.notification.RtoasterNotification
import jp.co.elviro.rtoaster.view.R
import jp.co.elviro.rtoaster.view.RtoasterView
import jp.co.elviro.rtoaster.view.closeAllViews
import jp.co.elviro.rtoaster.view.data.RtoasterViewSetupParameter
import jp.co.elviro.rtoaster.view.data.ViewParameter
import jp.co.elviro.rtoaster.view.model.IRtView
import jp.co.elviro.rtoaster.view.show
import jp.co.lanvavio.ticketpia.stub.StandIn
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Robolectric runner supplies the application, main looper, notification manager and popup
 * window shadows that the assertions read.
 */
@RunWith(RobolectricTestRunner::class)
class RtoasterTest {
    @Before
    fun startStandIn() = StandIn.reset()

    @After
    fun teardown() = Rtoaster.teardown()

    /**
     * Only the password and dry-run flag vary between tests; the hostName given here comes back
     * with a trailing slash as the tracked location.
     */
    private fun setup(password: String = "YOUR_RTOASTER_TRACKING_PASSWORD", dryRun: Boolean = false) = Rtoaster.setup(
        RtoasterSetupParameter {
            application(RuntimeEnvironment.getApplication())
            trackingId("YOUR_RTOASTER_TRACKING_ID")
            password(password)
            defaultConnectionAuthorizationStatus(Rtoaster.ConnectionAuthorizationStatus.Authorized)
            hostName("https://t.ticketsite.example/deviceToken")
            isDryRunEnabled(dryRun)
        }
    )

    /** Runs the main looper (where the SDK calls back) until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // Each wait has a 15 second budget, measured from when waitFor is called.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            // Past the deadline, check throws IllegalStateException with "timed out", so a
            // callback that never fires fails the test instead of hanging it.
            check(System.currentTimeMillis() < end) { "timed out" }
            // Idling runs every task queued on the main looper, which is where success and failure
            // callbacks are delivered; the 20 ms sleep spaces out the polls.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun setupOptInAndTrackReachTheServerWithUserIdAndDeviceToken() {
        setup()
        RtoasterNotification.setDeviceToken("fcm-token-1")
        Rtoaster.optIn()
        Rtoaster.setUserId("M0001")
        var tracked = false
        Rtoaster.track(TrackingParameter.Builder().build()).onSuccess { tracked = true }
        waitFor { tracked }

        val tracks = StandIn.receivedOn("/v5/track").map { it.json.jsonObject }
        // The opt-in flag is asserted on the first track request, while the user id, device token
        // and location are asserted on the last one.
        assertEquals("1", tracks.first().getValue("appKeys").jsonObject.getValue("_rt.of").jsonPrimitive.content)
        val last = tracks.last()
        assertEquals("M0001", last.getValue("userId").jsonPrimitive.content)
        assertEquals("fcm-token-1", last.getValue("pDeviceToken").jsonPrimitive.content)
        assertEquals("https://t.ticketsite.example/deviceToken/", last.getValue("location").jsonPrimitive.content)
    }

    @Test
    fun theRegisteredUserIdSetAgainAfterAnotherIsTheOneTracked() {
        setup()
        Rtoaster.optIn()
        Rtoaster.setUserId("M0001")
        var tracked = 0
        Rtoaster.track(TrackingParameter.Builder().build()).onSuccess { tracked++ }
        // Waiting for the first track to finish keeps the two user id changes below from affecting
        // that request.
        waitFor { tracked == 1 }
        // Switching to another id and back checks that the most recent setUserId call decides the
        // tracked userId.
        Rtoaster.setUserId("M0002")
        Rtoaster.setUserId("M0001")
        Rtoaster.track(TrackingParameter.Builder().build()).onSuccess { tracked++ }
        waitFor { tracked == 2 }

        assertEquals("M0001", StandIn.receivedOn("/v5/track").last().json.jsonObject.getValue("userId").jsonPrimitive.content)
    }

    @Test
    fun pushOpenedBundleReachesTheServer() {
        setup()
        RtoasterNotification.sendPushOpened(Bundle().apply {
            putString("darjeeling_silent", """{"_rtp.mid":"m-10","_rtp.coid":"c-20","_url":"https://t.ticketsite.example/e/1"}""")
        })
        waitFor { StandIn.receivedOn("/v5/push-opened").isNotEmpty() }

        val data = StandIn.receivedOn("/v5/push-opened").single().json.jsonObject.getValue("openedNotificationData").jsonObject
        // The expected key set includes _rtp.odt, which the bundle does not contain, and the
        // comparison is exact, so a missing or extra field fails the test.
        assertEquals(setOf("_rtp.mid", "_rtp.coid", "_rtp.odt", "_url"), data.keys)
        assertEquals("m-10", data.getValue("_rtp.mid").jsonPrimitive.content)
    }

    @Test
    fun recommendReturnsTheServersItems() {
        setup()
        Rtoaster.optIn()
        var result: RecommendationResult? = null
        // recommend is chained on the result of track, and the element ids come back in the order
        // they were requested.
        Rtoaster.track(TrackingParameter.Builder().build()).recommend(RecommendationParameter { elementIds("top_message", "top_items") }).onSuccess { result = it }
        waitFor { result != null }

        assertEquals(listOf("top_message", "top_items"), result!!.results.map { it.elementId.value })
        assertEquals("おすすめの公演があります", (result!!.results[0] as PlainRecommendationResult).contents)
    }

    @Test
    fun trackFailsWhenTheServerRefusesTheAuthorization() {
        setup(password = "wrong-password")
        var error: Exception? = null
        // The unauthenticated error arrives through optIn's failure callback; if its type differs,
        // the cast below throws and fails the test.
        Rtoaster.optIn().onFailure { error = it }
        waitFor { error != null }

        assertEquals(401, (error as RtoasterProxyUnauthenticated).code)
    }

    @Test
    fun dryRunSetupSendsNothing() {
        setup(dryRun = true)
        var tracked = false
        Rtoaster.optIn()
        Rtoaster.track(TrackingParameter.Builder().build()).onSuccess { tracked = true }
        // Even in dry run the track success callback fires, which is what lets waitFor end.
        waitFor { tracked }

        assertTrue(Rtoaster.isSetup)
        // StandIn.received is empty, so no request of any kind was sent, not even the opt-in.
        assertTrue(StandIn.received.isEmpty())
    }

    @Test
    fun pushMessageIsShownAndItsCustomPropertyRead() {
        setup()
        val app = RuntimeEnvironment.getApplication()
        val data = mapOf(
            "id" to "7", "title" to "公演のお知らせ", "message" to "先行受付が始まりました", "darjeeling_key" to "darjeeling",
            "darjeeling_silent" to """{"_rtp.c._url":"https://t.ticketsite.example/e/2","_url":"https://t.ticketsite.example/e/3"}""",
        )
        RtoasterNotification.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.example").setData(data).build(),
            Intent(app, Activity::class.java),
            android.R.drawable.ic_dialog_info,
        )

        // The notification is looked up under 7, the value of the "id" entry in the message data.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(7)
        assertEquals("公演のお知らせ", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("先行受付が始まりました", notification.extras.getString(Notification.EXTRA_TEXT))
        // readCustomProperty reads a Bundle, so the same data map is copied into one.
        val extras = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }
        // The expected value is the "_rtp.c._url" entry and not the top-level "_url", so the
        // lookup matches the prefixed key.
        assertEquals("https://t.ticketsite.example/e/2", RtoasterNotification.readCustomProperty(extras, "_url"))
    }

    @Test
    fun popupIsShownAndClosed() {
        // The set-up activity provides the window whose decor view is passed as the view the popup
        // is shown on.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        setup()
        Rtoaster.optIn()
        // RtoasterView needs its own setup on top of Rtoaster.setup; an empty builder keeps its
        // defaults.
        RtoasterView.setup(RtoasterViewSetupParameter {})
        var shown: IRtView? = null
        var closed = false
        Rtoaster.track(TrackingParameter.Builder().build()).recommend(RecommendationParameter { elementIds("top_popup") })
            .show(ViewParameter { this.activity = activity; view = activity.window.decorView })
            .onViewShow { shown = it }
            .onViewClose { closed = true }
        waitFor { shown != null }
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        // A non-null drawable in image_view shows the popup's image has been set, not just its
        // layout inflated.
        assertNotNull(popup.contentView.findViewById<ImageView>(R.id.image_view).drawable)

        Rtoaster.closeAllViews()
        // Waiting for onViewClose before the last assertion makes sure the close has been
        // processed before isShowing is checked.
        waitFor { closed }
        assertFalse(popup.isShowing)
    }
}
