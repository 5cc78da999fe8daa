package com.aldabex.mobile.fortersdk.integrationkit

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.aldabex.mobile.fortersdk.AldabexSDK

object WebViewIntegration {
    /**
     * The name the page reaches the interface under (window.AldabexSDK).
     */
    const val JAVASCRIPT_INTERFACE_NAME = "AldabexSDK"

    /**
     * Lets the page read the SDK's device UID and site id through one JavaScript interface.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun inject(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(JavascriptBridge(), JAVASCRIPT_INTERFACE_NAME)
    }

    internal class JavascriptBridge {
        @JavascriptInterface
        fun getDeviceUID(): String? = AldabexSDK.getInstance().deviceUID

        @JavascriptInterface
        fun getSiteId(): String? = AldabexSDK.getInstance().siteId
    }
}
