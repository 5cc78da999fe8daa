/*
 * Opens links that ask for a new window in another app. When isBlankOpen is set, the URL from the
 * WebView's hit test is sent out as an ACTION_VIEW intent.
 */
package jp.co.lanvavio.ticketpia.domain.model.webViewClient

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * WebView用のChromeClient
 * @param context コンテキスト
 * @param isBlankOpen target="_blank" のリンクを外部ブラウザで開くかどうか
 */
class CustomWebChromeClient(private val context: Context?, private val isBlankOpen: Boolean) : WebChromeClient() {

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        if (!isBlankOpen) {
            return false
        }
        // 新しいウィンドウで開くリンクはブラウザで開く
        val url = view.hitTestResult.extra ?: return false
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        // Every path returns false, which tells the WebView that no new window was created, so
        // resultMsg is never sent.
        return false
    }
}
