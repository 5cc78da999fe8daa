/*
 * Drives app start-up through AppLauncher.launch under different seeded states and checks where it
 * ends: at home after a first start, with the app finishing when the walk-through is cancelled,
 * with a renewed app token for a signed-in member, or held on the splash screen by an
 * unauthorized, update, maintenance or system error dialog. Each seed is put in place before
 * launch, either as records in the device and login repositories or as StandIn.stored values such
 * as start.latestVersion. Dialog tests pass launch an until condition on the shown dialog's
 * message, and the helpers read only a dialog that is still showing.
 */
package jp.co.lanvavio.ticketpia.presentation

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import jp.co.lanvavio.ticketpia.AppLauncher
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.data.repository.deviceInformation.DeviceInformationRepository
import jp.co.lanvavio.ticketpia.data.repository.loginInformation.LoginInformationRepository
import jp.co.lanvavio.ticketpia.domain.model.database.DeviceInformation
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import jp.co.lanvavio.ticketpia.presentation.controller.WalkThroughActivity
import jp.co.lanvavio.ticketpia.stub.StandIn
import jp.co.lanvavio.ticketpia.stub.issueAppToken
import jp.co.lanvavio.ticketpia.stub.issuedAppToken
import jp.co.lanvavio.ticketpia.stub.registeredDeviceTokens
import jp.co.lanvavio.ticketpia.stub.startData
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The start: launcher, splash (config, update, maintenance, errors, device token) and the home screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so each read fetches the application of the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.reset()
    }

    @After
    fun tearDown() {
        AppLauncher.settle()
    }

    /**
     * takeIf isShowing treats a dismissed dialog as no dialog, so a stale one from earlier in the
     * start cannot satisfy a wait.
     */
    private fun shownDialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }

    private fun dialogMessage(): String? = shownDialog()?.let { shadowOf(it).message?.toString() }

    @Test
    fun firstStartReachesHomeWithDeviceStoredAndTokenRegistered() {
        val activity = AppLauncher.launch()

        assertTrue(AppLauncher.isHome(activity))
        // No device information is seeded in this test, so the record loaded here is the one
        // written during the first start; !! fails the test if none was stored.
        val device = runBlocking { DeviceInformationRepository(context).load() }!!
        assertFalse(device.isFirstBoot)
        assertEquals(startData["privacyPolicyUpdatedDate"]!!.jsonPrimitive.content, device.privacyPolicyUpdatedDate)
        // Registration is awaited on its own, since home can be shown before the device token
        // request has gone out.
        AppLauncher.waitFor { registeredDeviceTokens.isNotEmpty() }
        // The member part is null because nobody is signed in on a first start.
        assertEquals(listOf(AppLauncher.DEVICE_TOKEN to null), registeredDeviceTokens)
    }

    @Test
    fun leavingTheWalkThroughWithBackClosesTheApp() {
        // until = { true } lets launch return at once instead of waiting for home, so the loop
        // below can watch for the walk-through start.
        val activity = AppLauncher.launch(until = { true })
        AppLauncher.waitFor {
            val walkThrough = shadowOf(activity).peekNextStartedActivityForResult()?.intent?.component?.className ==
                WalkThroughActivity::class.java.name
            // Activities started before the walk-through are answered so the start can move on;
            // the loop ends when the walk-through is the next started activity.
            if (!walkThrough) AppLauncher.answerStartedActivity(activity)
            walkThrough
        }
        // A cancelled result with no data is handed back, the same as leaving with back, and the
        // activity is then expected to finish.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        AppLauncher.waitFor { activity.isFinishing }
    }

    @Test
    fun signedInStartRenewsTheAppTokenAndRegistersTheDeviceForTheMember() {
        val oldToken = issueAppToken("M0001")
        val logins = LoginInformationRepository(context)
        runBlocking {
            // The device is seeded as past its first boot and with the privacy policy date that
            // startData reports, the value the first-start test shows being stored.
            val accepted = startData["privacyPolicyUpdatedDate"]!!.jsonPrimitive.content
            DeviceInformationRepository(context).insert(DeviceInformation("install-1", false, accepted))
            logins.insert(LoginInformation("M0001", oldToken))
        }
        AppLauncher.launch()

        // Both conditions are awaited together, since the token renewal and the device
        // registration can finish in either order.
        AppLauncher.waitFor { registeredDeviceTokens.isNotEmpty() && runBlocking { logins.loginInformation() }?.appToken != oldToken }
        val renewed = runBlocking { logins.loginInformation() }!!
        assertNotEquals(oldToken, renewed.appToken)
        // The renewed token must equal what issuedAppToken gives for M0001.
        assertEquals(issuedAppToken("M0001"), renewed.appToken)
        assertEquals(listOf(AppLauncher.DEVICE_TOKEN to "M0001"), registeredDeviceTokens)
        // Exactly one member/get request was made during this start.
        assertEquals(1, StandIn.receivedOn("/smapi/member/get").size)
    }

    @Test
    fun refusedAppTokenShowsTheUnauthenticatedDialogOnTheSplash() {
        AppLauncher.resetProcess()
        val logins = LoginInformationRepository(context)
        runBlocking {
            val accepted = startData["privacyPolicyUpdatedDate"]!!.jsonPrimitive.content
            DeviceInformationRepository(context).insert(DeviceInformation("install-1", false, accepted))
            // Unlike the signed-in test above, this token does not come from issueAppToken, and
            // the start is expected to refuse it.
            logins.insert(LoginInformation("M0001", "unknown-token"))
        }
        val message = context.getString(R.string.unauthorized_error_message)
        val activity = AppLauncher.launch(until = { dialogMessage() == message })

        assertEquals(R.id.splashFragment, AppLauncher.navController(activity).currentDestination?.id)
        // The refused login is also removed from the database.
        assertEquals(null, runBlocking { logins.loginInformation() })
    }

    @Test
    fun optionalUpdateShowsItsDialogAndContinuesOnClose() {
        // Only latestVersion is set here; the forced-update test below also sets minimumVersion to
        // the same value, which brings up the forced dialog instead.
        StandIn.stored["start.latestVersion"] = "1.0.60"
        val message = context.getString(R.string.update_dialog_any_message)
        val activity = AppLauncher.launch(until = { dialogMessage() == message })

        // The negative button closes the optional dialog and the start goes on.
        shownDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppLauncher.waitFor {
            // Any activity started after the dialog is answered on each round until home is
            // reached.
            AppLauncher.answerStartedActivity(activity)
            AppLauncher.isHome(activity)
        }
    }

    @Test
    fun forcedUpdateStopsAtItsDialog() {
        StandIn.stored["start.latestVersion"] = "1.0.60"
        StandIn.stored["start.minimumVersion"] = "1.0.60"
        val message = context.getString(R.string.update_dialog_face_message)
        val activity = AppLauncher.launch(until = { dialogMessage() == message })

        // Waits about one second of real time, then checks that the start has not moved past the
        // forced-update dialog.
        val later = System.currentTimeMillis() + 1000
        AppLauncher.waitFor { System.currentTimeMillis() > later }
        assertEquals(R.id.splashFragment, AppLauncher.navController(activity).currentDestination?.id)
        assertEquals(message, dialogMessage())
        // No device token registration was sent while the start is held here.
        assertTrue(StandIn.receivedOn("/smapi/devicetoken/register/distribute").isEmpty())
    }

    @Test
    fun maintenanceShowsTheMaintenanceMessage() {
        StandIn.stored["start.maintenance"] = true
        val maintenance = startData["maintenance"]!!.jsonObject
        // Title and message come from startData's maintenance object; the expected message has
        // each <br/> turned into a line break.
        val expected = maintenance["message"]!!.jsonPrimitive.content.replace("<br/>", "\n")
        AppLauncher.launch(until = { dialogMessage() == expected })

        assertEquals(maintenance["title"]!!.jsonPrimitive.content, shadowOf(shownDialog()!!).title.toString())
    }

    @Test
    fun serverErrorShowsTheSystemErrorDialog() {
        // With start.serverError set, the splash is expected to stop on the system error dialog
        // with its own title.
        StandIn.stored["start.serverError"] = true
        val message = context.getString(R.string.system_error_dialog_message)
        val activity = AppLauncher.launch(until = { dialogMessage() == message })

        assertEquals(context.getString(R.string.system_error_dialog_title), shadowOf(shownDialog()!!).title.toString())
        assertEquals(R.id.splashFragment, AppLauncher.navController(activity).currentDestination?.id)
    }
}
