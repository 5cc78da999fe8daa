package jp.co.lanvavio.ticketpia.data.helper

import android.webkit.WebView
import com.aldabex.mobile.fortersdk.AldabexSDK
import com.aldabex.mobile.fortersdk.integrationkit.WebViewIntegration
import jp.co.lanvavio.ticketpia.Application
import jp.co.lanvavio.ticketpia.BuildConfig
import jp.co.lanvavio.ticketpia.data.constant.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

    @Test
    fun lotteryWebViewAloneCarriesTheSdkInterface() {
        val lottery = WebView(app)
        val other = WebView(app)
        AldabexHelper.webviewCooperation(Constants.ViewName.LOT_RLS, lottery)
        AldabexHelper.webviewCooperation(Constants.ViewName.RLS, other)

        assertTrue(lottery.settings.javaScriptEnabled)
        val bridge = shadowOf(lottery).getJavascriptInterface(WebViewIntegration.JAVASCRIPT_INTERFACE_NAME)
            as WebViewIntegration.JavascriptBridge
        assertEquals(AldabexSDK.getInstance().deviceUID to BuildConfig.ALDABEX_SITE_ID, bridge.getDeviceUID() to bridge.getSiteId())
        assertNull(shadowOf(other).getJavascriptInterface(WebViewIntegration.JAVASCRIPT_INTERFACE_NAME))
    }
}
