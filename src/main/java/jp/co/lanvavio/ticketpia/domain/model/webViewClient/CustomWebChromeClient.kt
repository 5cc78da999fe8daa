package jp.co.lanvavio.ticketpia.domain.model.webViewClient

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * CustomWebChromeClientクラス
 * target="_blank"などで新しいウィンドウを開くリンクを外部ブラウザで開く
 *
 * @param context 外部ブラウザを起動するコンテキスト
 * @param isBlankOpen 新しいウィンドウのリンクを外部ブラウザで開くかどうか
 */
class CustomWebChromeClient(
    private val context: Context,
    private val isBlankOpen: Boolean
) : WebChromeClient() {

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        if (!isBlankOpen) return false
        // 押下されたリンクのURLを外部ブラウザで開く
        val url = view?.hitTestResult?.extra ?: return false
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // ブラウザがない場合は何もしない
        }
        return false
    }
}
