package jp.co.lanvavio.ticketpia.data.helper

import android.webkit.WebView
import com.aldabex.mobile.fortersdk.AldabexSDK
import com.aldabex.mobile.fortersdk.integrationkit.AldabexIntegrationUtils
import com.aldabex.mobile.fortersdk.integrationkit.WebViewIntegration
import com.aldabex.mobile.fortersdk.models.AldabexAccountIDType
import jp.co.lanvavio.ticketpia.BuildConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AldabexHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    /** What Application.onCreate does through AldabexHelper.initialize on each start. */
    private fun start(): String? {
        AldabexSDK.getInstance().init(app, BuildConfig.ALDABEX_SITE_ID, AldabexIntegrationUtils.getDeviceUID(app))
        return AldabexSDK.getInstance().deviceUID
    }

    @Test
    fun deviceUidStaysTheSameAcrossStarts() {
        val first = start()
        assertNotNull(first)
        assertEquals(first, start())
    }

    @Test
    fun accountIdIsStoredAfterSetAccountUid() {
        start()
        AldabexSDK.getInstance().setAccountUID(AldabexAccountIDType.MERCHANT_ACCOUNT_ID, "login-01")
        assertEquals("login-01", AldabexSDK.getInstance().accountUID)
    }

    @Test
    fun injectedWebViewCarriesTheSdkInterface() {
        val uid = start()
        val webView = WebView(app)
        WebViewIntegration.inject(webView)

        assertTrue(webView.settings.javaScriptEnabled)
        val bridge = shadowOf(webView).getJavascriptInterface(WebViewIntegration.JAVASCRIPT_INTERFACE_NAME)
            as WebViewIntegration.JavascriptBridge
        assertEquals(uid to BuildConfig.ALDABEX_SITE_ID, bridge.getDeviceUID() to bridge.getSiteId())
    }
}
