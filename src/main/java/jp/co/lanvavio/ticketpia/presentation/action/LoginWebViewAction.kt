/*
 * Drives a login flow built on LoginHelper and the member API, returning every outcome as a
 * ResponseResult. smapiAuthLogin fetches auth info and, only when that reports true, goes on to
 * fetchTelAuthURL for the phone-auth URL. checkTelAuthResult reads the phone-auth status and
 * clears the login on unrecoverable failures. fetchMemberInfo reads and then replaces the global
 * session id held in AppSettings. The WebView is used only to store HTTP basic-auth credentials.
 */
package jp.co.lanvavio.ticketpia.presentation.action

import android.webkit.WebView
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.data.helper.IRequestHelper
import jp.co.lanvavio.ticketpia.data.helper.LoginHelper
import jp.co.lanvavio.ticketpia.data.helper.RequestHelper
import jp.co.lanvavio.ticketpia.domain.model.MemberInfo
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.memberGet.MemberGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.memberGet.MemberInfoType
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class LoginWebViewAction constructor(
    private val requestHelper: IRequestHelper = RequestHelper(),
    private val webView: WebView,
    private val loginHelper: LoginHelper
) {

    /**
     * 認証情報取得
     */
    suspend fun smapiAuthLogin(
        context: CoroutineContext = Dispatchers.IO,
        loginInfo: (loginInformation: LoginInformation?) -> Unit
    ): jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult<String?> {
        // The loginInfo callback is handed straight to fetchAuthInfo, so when and with what value
        // it runs is decided there, not here.
        return when (val result = withContext(context) {
            loginHelper.fetchAuthInfo(context) { loginInfo(it) }
        }) {
            is ResponseResult.Success -> {
                // A false flag skips the phone-auth step: the caller gets a success whose data is
                // null, not a failure, so it must check for null before using the URL.
                if (result.data) {
                    withContext(context) {
                        fetchTelAuthURL(context)
                    }
                } else {
                    ResponseResult.Success(data = null)
                }

            }
            is ResponseResult.Failure -> result
        }

    }

    suspend fun fetchTelAuthURL(
        context: CoroutineContext = Dispatchers.IO
    ): jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult<String> {
        return when (val result = withContext(context) {
            loginHelper.fetchTelAuthEndpoint()
        }){
            is ResponseResult.Success -> result
            is ResponseResult.Failure -> {
                // Only LIBRARY_ERROR is remapped, to a fresh ErrorResult carrying RETRY_TEL_AUTH,
                // so any other fields of the original error are dropped; every other failure
                // passes through unchanged.
                if(result.errorResult.`result` == ErrorResultPattern.LIBRARY_ERROR)
                    ResponseResult.Failure(ErrorResult(result = ErrorResultPattern.RETRY_TEL_AUTH))
                else result
            }
        }
    }

    /**
     * 電話認証の結果ステータス確認
     */
    suspend fun checkTelAuthResult(
        context: CoroutineContext = Dispatchers.IO,
        deleteLoginInfo : () -> Unit
    ): jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult<Boolean> {
        return when (val result = withContext(context) {
            loginHelper.fetchTelAuthResult()
        }) {
            is ResponseResult.Success -> {
                // Any status other than AUTHENTICATED, including a pending one, is still a success
                // with false, so only a Failure means the check itself went wrong.
                if (result.data.telAuthSts == Constants.TelAuthStatus.AUTHENTICATED.value) {
                    ResponseResult.Success(true)
                } else {
                    ResponseResult.Success(false)
                }
            }
            is ResponseResult.Failure -> {
                // A missing phone-auth session becomes a retry and keeps the login. Every other
                // failure logs out through requestHelper first, then runs deleteLoginInfo, and
                // then returns the original failure.
                if(result.errorResult.`responseCodeType` == Constants.ResponseCodeType.ERROR_TEL_AUTH_SESSION_NOT_FOUND){
                    ResponseResult.Failure(ErrorResult(result = ErrorResultPattern.RETRY_TEL_AUTH))
                }else{
                    LoginHelper.logout(requestHelper)
                    deleteLoginInfo.invoke()
                    result
                }
            }
        }
    }
    /**
     * 会員情報取得。レスポンスより会員情報を構築
     */
    suspend fun fetchMemberInfo(): jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult<MemberInfo?> {
        // Only the login id is requested, which is why the name may be absent in the response.
        val requestedInfoList = listOf(MemberInfoType(Constants.MemberInfoType.LOGIN_ID.value))
        // The request is built from the session id currently held in AppSettings, so it depends on
        // that id already being set.
        val memberGetRequestDto = MemberGetRequestDto(globalSessionId = AppSettings.get().globalSessionId, infoTypList = requestedInfoList)
        return when (val hResult = requestHelper.smapiMemberGetApiRequest(memberGetRequestDto)) {
            is ResponseResult.Success -> {
                // The session id from the response is stored before the login id check, so it is
                // kept even when that check returns a failure.
                AppSettings.get().globalSessionId = hResult.data.globalSessionId
                // The name isn't requested, so it may be missing. A missing login id turns the
                // result into a failure with a default ErrorResult.
                val name = hResult.get().name ?: ""
                val loginId = hResult.get().loginId
                    ?: return ResponseResult.Failure(ErrorResult())
                val memberInfo = MemberInfo(name = name, loginId = loginId)
                return ResponseResult.Success(memberInfo)
            }
            is ResponseResult.Failure -> {
                // On failure the stored global session id is left untouched.
                hResult
            }
        }
    }

    fun setBasicAuthenticationData(
        host: String,
        realm: String,
        username: String,
        password: String,
    ) {
        // Stores the credentials in the WebView for this host and realm.
        webView.setHttpAuthUsernamePassword(host, realm, username, password)

    }

}
