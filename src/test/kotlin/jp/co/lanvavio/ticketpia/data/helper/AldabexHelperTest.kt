package jp.co.lanvavio.ticketpia.data.helper

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import com.aldabex.mobile.fortersdk.AldabexSDK
import com.aldabex.mobile.fortersdk.integrationkit.WebViewIntegration
import jp.co.lanvavio.ticketpia.AppLauncher
import jp.co.lanvavio.ticketpia.Application
import jp.co.lanvavio.ticketpia.BuildConfig
import jp.co.lanvavio.ticketpia.R
import jp.co.lanvavio.ticketpia.presentation.controller.LoginActivity
import jp.co.lanvavio.ticketpia.presentation.controller.LotRlsFragment
import jp.co.lanvavio.ticketpia.stub.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Application.onCreate (the manifest's application) starts the SDK through AldabexHelper.initialize before each test. */
@RunWith(RobolectricTestRunner::class)
class AldabexHelperTest {
    private val app = RuntimeEnvironment.getApplication() as Application

    @Test
    fun deviceUidStaysTheSameAcrossStarts() {
        val first = AldabexSDK.getInstance().deviceUID
        assertNotNull(first)
        // The next start of the app: the UID is read back from the SDK's store.
        app.onCreate()
        assertEquals(first, AldabexSDK.getInstance().deviceUID)
    }

    /** The lottery's entry page, opened as LotRlsFragment opens it when the member comes back from the login it asked for. */
    @Test
    fun lotteryEntryPageCarriesTheSdkInterface() {
        StandIn.reset()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("ticketpia://ticketinformation?lotRlsCd=L0001"))
        val activity = AppLauncher.launch(link, until = { AppLauncher.navController(it).currentDestination?.id == R.id.lotRlsFragment })
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigation_host) as NavHostFragment
        // The login's result as the fragment's launcher hands it on (the hook is protected)
        LotRlsFragment::class.java.getDeclaredMethod("onLoginActivityResult", LoginActivity.ActivityResult::class.java)
            .apply { isAccessible = true }.invoke(host.childFragmentManager.primaryNavigationFragment, LoginActivity.ActivityResult.Success)
        AppLauncher.waitFor { AppLauncher.navController(activity).currentDestination?.id == R.id.webViewFragment }
        AppLauncher.waitFor { host.childFragmentManager.primaryNavigationFragment?.view != null }

        val webView = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<WebView>(R.id.webView)
        assertTrue(webView.settings.javaScriptEnabled)
        val bridge = shadowOf(webView).getJavascriptInterface(WebViewIntegration.JAVASCRIPT_INTERFACE_NAME)
            as WebViewIntegration.JavascriptBridge
        assertEquals(AldabexSDK.getInstance().deviceUID to BuildConfig.ALDABEX_SITE_ID, bridge.getDeviceUID() to bridge.getSiteId())
    }
}
