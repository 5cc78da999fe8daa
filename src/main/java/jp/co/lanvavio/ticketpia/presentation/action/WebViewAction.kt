/*
 * Prepares a WebView screen before it loads pages. It first refreshes the session through
 * LoginHelper, then builds redirect URLs through the request helper and stores basic
 * authentication credentials on the held WebView. When the user is logged in, fetchSessionId
 * returns the site session id. Otherwise it only refreshes the global session id and reports
 * success with a null value.
 */
package jp.co.lanvavio.ticketpia.presentation.action

import android.util.Log
import android.webkit.WebView
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.helper.IRequestHelper
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult

/**
 * ウェブビュー画面
 * ウェブページ読み込みと制御
 */
class WebViewAction (
    private val requestHelper: IRequestHelper,
    private val webView: WebView
) {
    /* セッションIDを更新する */
    suspend fun fetchSessionId(
        isFCFS: Boolean,
    ): ResponseResult<String?> {
        // A logged-in user gets the site login result returned as it is. For anyone else, a
        // successful call yields Success(null), so a null value means no site session rather than
        // an error.
        return if( LoginHelper.checkLogin() ){
            Log.d("WebViewAction", String.format("fetchSessionId - isFCFS = %b", isFCFS))
            val sessId = LoginHelper.fetchSiteLogin(
                client = requestHelper,
                isFCFS = isFCFS
            )
            sessId
        }else{
            when(val result = LoginHelper.fetchGlobalSessionId(requestHelper)){
                is ResponseResult.Success -> {
                    // The global session id returned here is not passed on to the caller.
                    ResponseResult.Success(null)
                }
                is ResponseResult.Failure -> {
                    // Rewrapped so the error fits the ResponseResult<String?> return type.
                    ResponseResult.Failure(result.errorResult)
                }
            }
        }

    }

    /* URL読み込みリダイレクト */
    fun getLoadUrl(
        urlString: String,
        method: Constants.HttpMethod = Constants.HttpMethod.GET,
        params: String? = null,
        authId: String? = null
    ): String {
        return requestHelper.siteRedirectApiRequestBuilder(
            url = urlString,
            method = method,
            params = params,
            authId = authId
        )
    }

    fun getLoadUrlAddUtmParams(
        urlString: String,
        method: Constants.HttpMethod = Constants.HttpMethod.GET,
        params: String? = null,
        authId: String? = null
    ): String {
        // The tracking parameters are appended as plain text starting with "&", so urlString must
        // already contain a query part.
        return requestHelper.siteRedirectApiRequestBuilder(
            url = urlString + "&utm_source=app&utm_medium=webview&utm_campaign=transition",
            method = method,
            params = params,
            authId = authId
        )
    }

    /**
     * The credentials are stored in the WebView for this host and realm pair, for use when a page
     * asks for HTTP authentication.
     */
    fun setBasicAuthenticationData(host: String, realm: String, username: String, password: String) {
        webView.setHttpAuthUsernamePassword(
            host,
            realm,
            username,
            password
        )
    }
}
