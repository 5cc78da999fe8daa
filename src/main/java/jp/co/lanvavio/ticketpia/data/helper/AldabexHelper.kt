/*
 * Wires the Aldabex SDK into the app: the SDK is initialised with the build's site ID and a device
 * ID, can then be tied to a login ID, and can inject its integration into a WebView for selected
 * screens.
 */
package jp.co.lanvavio.ticketpia.data.helper

import android.app.Application
import android.webkit.WebView
import com.aldabex.mobile.fortersdk.AldabexSDK
import com.aldabex.mobile.fortersdk.integrationkit.AldabexIntegrationUtils
import com.aldabex.mobile.fortersdk.integrationkit.WebViewIntegration
import com.aldabex.mobile.fortersdk.models.AldabexAccountIDType
import jp.co.lanvavio.ticketpia.BuildConfig
import jp.co.lanvavio.ticketpia.data.constant.Constants

class AldabexHelper {
    companion object {
        fun initialize(application: Application) {
            val uuid = AldabexIntegrationUtils.getDeviceUID(application)
            // The device ID obtained from the integration utilities is handed to init as the SDK's
            // device identifier.
            AldabexSDK.getInstance().init(application, BuildConfig.ALDABEX_SITE_ID, uuid)
        }

        //アカウント連動する場合は以下を呼び出し
        fun accountIdCooperation(loginId: String) {
            AldabexSDK.getInstance().setAccountUID(AldabexAccountIDType.MERCHANT_ACCOUNT_ID, loginId)
        }

        //WebViewでForterの機能を使用する場合、下記WebViewにinjectが可能
        fun webviewCooperation(viewName: Constants.ViewName, webView: WebView) {
            when(viewName) {
                // Only the LOT_RLS screen gets the injection; any other view name leaves the
                // WebView untouched.
                Constants.ViewName.LOT_RLS -> WebViewIntegration.inject(webView)
                else -> {}
            }
        }
    }
}
