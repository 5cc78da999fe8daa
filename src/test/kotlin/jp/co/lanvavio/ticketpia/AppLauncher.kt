package jp.co.lanvavio.ticketpia

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import jp.co.lanvavio.ticketpia.data.database.ApplicationDatabase
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.NotificationHelper
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.presentation.controller.LoginActivity
import jp.co.lanvavio.ticketpia.presentation.controller.MainActivity
import jp.co.lanvavio.ticketpia.presentation.controller.PrivacyPolicyActivity
import jp.co.lanvavio.ticketpia.presentation.controller.WalkThroughActivity
import jp.co.lanvavio.ticketpia.stub.StandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The shared test launcher: starts the stand-in, launches MainActivity through the manifest's launcher intent and
 * runs the main looper (while Fuel and the IO coroutines work on their own threads) until the splash has led to the
 * home screen, or until the given condition holds. On the way it answers the screens the splash opens as a first-time
 * user does: agrees to the privacy policy, goes through the walkthrough and skips the login.
 */
object AppLauncher {
    /** The device token the host hands in (Firebase would, through onNewToken). */
    const val DEVICE_TOKEN = "standin-device-token"

    /** The launcher intent of the manifest. */
    fun launcherIntent(): Intent {
        val context = RuntimeEnvironment.getApplication()
        return requireNotNull(context.packageManager.getLaunchIntentForPackage(context.packageName)) {
            "the manifest declares no launcher activity"
        }
    }

    /** Launches the app and waits until `until` holds (by default: the home screen, topFragment, shows). */
    fun launch(
        intent: Intent = launcherIntent(),
        deviceToken: String? = DEVICE_TOKEN,
        until: (MainActivity) -> Boolean = ::isHome,
    ): MainActivity {
        StandIn.url
        resetProcess()
        createProviders()
        deviceToken?.let {
            Robolectric.buildService(NotificationHelper::class.java).create().get().onNewToken(it)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor {
            answerStartedActivity(activity)
            until(activity)
        }
        return activity
    }

    /**
     * What a new process starts from: no settings in memory, no database opened yet, the manifest's providers created.
     * A test that stores data before [launch] calls it first, or the data goes to the previous test's database.
     */
    fun resetProcess() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        listOf(AppSettings::class.java to "appSettings", ApplicationDatabase::class.java to "applicationInstance")
            .forEach { (owner, name) -> owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null) }
        LoginHelper.setLoginFlowFlg(false)
    }

    /** Creates the content providers the manifest declares, as Android does when the process starts. */
    @Suppress("UNCHECKED_CAST")
    private fun createProviders() {
        val context = RuntimeEnvironment.getApplication()
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach { provider ->
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
    }

    /** Answers the activity the app started for a result, as the user of a first start would. */
    fun answerStartedActivity(activity: MainActivity) {
        val shadow = shadowOf(activity)
        val started = shadow.nextStartedActivityForResult ?: return
        val intent = started.intent
        when (intent.component?.className) {
            PrivacyPolicyActivity::class.java.name ->
                shadow.receiveResult(intent, PrivacyPolicyActivity.CONFIRM_CODE, Intent())
            WalkThroughActivity::class.java.name ->
                shadow.receiveResult(intent, WalkThroughActivity.RESULT_CODE, Intent())
            LoginActivity::class.java.name ->
                shadow.receiveResult(intent, LoginActivity.RESULT_CODE, Intent().putExtra(LoginActivity.RESULT_PARAM_SKIP, true))
        }
    }

    /** The navigation controller of the activity's NavHost. */
    fun navController(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.navigation_host) as NavHostFragment).navController

    fun isHome(activity: MainActivity): Boolean = navController(activity).currentDestination?.id == R.id.topFragment

    /**
     * Lets the work the app started finish (the stand-in quiet for half a second), so that none of it runs on in the
     * next test; a test class calls it after each test.
     */
    fun settle() {
        var count = -1
        var quietSince = 0L
        waitFor {
            if (StandIn.received.size != count) {
                count = StandIn.received.size
                quietSince = System.currentTimeMillis()
            }
            System.currentTimeMillis() - quietSince > 500
        }
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    fun waitFor(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not reached within $timeoutMillis ms" }
            Thread.sleep(10)
        }
    }
}
