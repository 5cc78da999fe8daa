/*
 * Runs the app's sign-in and session upkeep against the authentication API, storing the results in
 * AppSettings. Login happens in order: createLoginUrl opens an auth session and keeps a code
 * verifier and challenge, fetchIdToken and fetchAuthInfo trade that session for an ID token and
 * then for a mid and app token. Those two values are encrypted under a fresh common key that is
 * sent to the server RSA-encrypted. The companion object keeps authInfo, shared by every instance,
 * and also refreshes the app token, keeps the global session alive, does site login and logout,
 * and builds the X-AUTH header. Nearly every successful response replaces
 * AppSettings.globalSessionId, so each request carries the id the previous one returned.
 */
package jp.co.lanvavio.ticketpia.data.helper

import android.net.Uri
import jp.co.lanvavio.ticketpia.BuildConfig
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.domain.model.AuthInfo
import jp.co.lanvavio.ticketpia.domain.model.AuthKey
import jp.co.lanvavio.ticketpia.domain.model.IAuthKey
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.common.AppTokenUpdateRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.AppTokenUpdateResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.GlobalSessionEnsureRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.GlobalSessionEnsureResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.IdTokenRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.IdTokenResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.LoginRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.LoginResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.LogoutRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.LogoutResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.SiteLoginRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.SiteLoginResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.TelAuthConfirmRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.TelAuthConfirmResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.TelAuthEndpointRequestDto
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.LoginInformation
import kotlin.Pair
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Instance methods send all requests through request and draw code verifiers and common keys from
 * authKey; both default to new RequestHelper and AuthKey instances when not passed.
 */
class LoginHelper(
    private val request: IRequestHelper = RequestHelper(),
    private val authKey: IAuthKey = AuthKey()
) {

    companion object {
        /**
         * Lives in the companion, so every LoginHelper instance reads and writes the same object.
         * A URL built by one instance can therefore be followed by fetchAuthInfo on another. Each
         * createLoginUrl or fetchAuthInfo call overwrites the session id, code verifier and common
         * key held here.
         */
        private var authInfo: AuthInfo = AuthInfo()

        /**
         * Readable from anywhere but written only through setLoginFlowFlg; nothing in this class
         * reads it.
         */
        var loginFlowFlg = false
            private set

        /**
         * ログインフロー中かどうかを設定する
         */
        fun setLoginFlowFlg(loginFlowFlg: Boolean) {
            this.loginFlowFlg = loginFlowFlg
        }

        /**
         * ログインしているかチェックする
         */
        fun checkLogin(): Boolean {
            // Missing login information counts as logged out. Otherwise both mid and appToken must
            // be non-empty; for example mid "m1" with appToken "" gives false.
            val loginInfo = AppSettings.get().loginInformation ?: return false

            return when  {
                (loginInfo.mid.isNotEmpty() && loginInfo.appToken.isNotEmpty()) -> true
                else -> false
            }
        }

        /**
         * Every missing prerequisite or failed encoding returns the header name with an empty
         * value instead of null, so callers always get a pair. The value is mid, installId and
         * appToken, each Base64-encoded and joined by dots, RSA-encrypted as one string, then
         * followed by a dot and the public key version.
         */
        fun createXAuth(): Pair<String, String> {
            val loginInformation = AppSettings.get().loginInformation ?: return Pair("X-AUTH", "")

            val publicKey = AppSettings.get().publicKey ?: return Pair("X-AUTH", "")

            val keyVersion = publicKey.version ?: return Pair("X-AUTH", "")

            // deviceInfoの取得
            val deviceInfo = AppSettings.get().deviceInformation ?: return Pair("X-AUTH", "")

            // installId取得
            val installId = deviceInfo.installId ?: return Pair("X-AUTH", "")


            val encryptMid = CryptoHelper.encodeBase64String(loginInformation.mid) ?: return Pair("X-AUTH", "")

            val encryptInstallId = CryptoHelper.encodeBase64String(installId) ?: return Pair("X-AUTH", "")

            val encryptAppToken = CryptoHelper.encodeBase64String(loginInformation.appToken) ?: return Pair("X-AUTH", "")


            val xAuth = "$encryptMid.$encryptInstallId.$encryptAppToken"

            val encryptXAuth = CryptoHelper.encryptRsa(xAuth) ?: return Pair("X-AUTH", "")

            // The key version is added after encryption, so it stays readable at the end of the
            // header value; with version 3 the value ends in ".3".
            val xAuthWithVersion = "$encryptXAuth.$keyVersion"

            return Pair("X-AUTH", xAuthWithVersion)
        }

        /**
         * ネイティブ認証(スマートフォン専用)アプリトークン取得 - デバイストークン更新API実行
         */
        suspend fun fetchAppTokenUpdate(appStartUpFlag: Boolean, client: IRequestHelper = RequestHelper(), authKey: IAuthKey = AuthKey(), callbackLoginInfo: (LoginInformation) -> Unit, deleteLoginInfo: () -> Unit): ResponseResult<String?> {
            // 公開鍵のバージョンを取得
            val publicKeyVersion = AppSettings.get().publicKey?.version ?: return ResponseResult.Failure(
                ErrorResult()
            )

            // 共通鍵生成
            val commonKey = authKey.createCommonKey()

            // Encrypt commonKey
            val encryptedCommonKey = encryptedMutualKey(commonKey) ?: return ResponseResult.Failure(
                ErrorResult()
            )

            //リクエスト処理
            val dto = AppTokenUpdateRequestDto(
                AppSettings.get().globalSessionId,
                encryptedCommonKey,
                publicKeyVersion,
                appStartUpFlag
            )

            // The same commonKey that was sent encrypted is later used to decrypt cryptedAppToken,
            // so it must not be regenerated in between. Outcomes: Success(loginId) when a password
            // change is needed, Success(null) otherwise, Failure RETRY_TEL_AUTH when phone
            // authentication is required, and Failure UNAUTHENTICATED when the phone number is not
            // registered.
            when (val response: ResponseResult<AppTokenUpdateResponseDto> =
                client.smapiAuthAppTokenUpdateApiRequest(dto)) {
                is ResponseResult.Success -> {
                    // グローバルセッションIDを画面に表示されない項目はシステム内で管理するので保持しておく
                    AppSettings.get().globalSessionId = response.data.globalSessionId

                    // 電話番号認証が必要な場合はログアウトして再認証を求める
                    if (response.data.telAuthNstyFlg == true) {
                        // Delete login information
                        return withContext(Dispatchers.Default) {
                            // logout already clears AppSettings.loginInformation and replaces the
                            // global session id; deleteLoginInfo then lets the caller clear
                            // whatever else it stores.
                            logout(client)
                            deleteLoginInfo()
                            ResponseResult.Failure(
                                ErrorResult(
                                    ErrorResultPattern.RETRY_TEL_AUTH,
                                    loginId = response.data.loginId
                                )
                            )
                        }
                    }

                    // This is checked only after the phone-auth flag, so when both flags are set
                    // the RETRY_TEL_AUTH path wins. Returning here skips the token update even if
                    // cryptedAppToken is present.
                    if (response.data.pwdChgFlag) {
                        // ログインしていた場合、ログインを解除
                        deleteLoginInfo()
                        return ResponseResult.Success(response.data.loginId)
                    }

                    // When no encrypted token comes back, stored login information is left as it
                    // is and the call still succeeds with null.
                    if (response.data.cryptedAppToken != null) {
                        // トークンを復号
                        val token = authTokenDecode(response.data.cryptedAppToken, commonKey)
                        if(token == null){
                            // The cleanup is launched without being awaited, so the Failure below
                            // is returned while deleteLoginInfo and then logout may still be
                            // running.
                            GlobalScope.launch {
                                deleteLoginInfo()
                                logout(client)
                            }
                            return ResponseResult.Failure(ErrorResult())
                        }

                        // アプリトークンをログイン情報にセットする
                        val loginInformation = AppSettings.get().loginInformation ?: return ResponseResult.Failure(
                            ErrorResult()
                        )

                        // Update token
                        loginInformation.appToken = token

                        // ログイン情報Callback
                        callbackLoginInfo(loginInformation)
                    }
                    return ResponseResult.Success(null)
                }
                is ResponseResult.Failure -> {
                    // Only this response code clears the login; any other failure is passed
                    // through unchanged and leaves the stored login information intact.
                    if (response.errorResult.responseCodeType == Constants.ResponseCodeType.ERROR_NTMEMB_TELNO_NOT_REGISTERED) {
                        return withContext(Dispatchers.Default) {
                            // Delete login information
                            deleteLoginInfo()
                            // Call logout api
                            logout(client)
                            ResponseResult.Failure(ErrorResult(ErrorResultPattern.UNAUTHENTICATED))
                        }
                    } else {
                        return ResponseResult.Failure(response.errorResult)
                    }
                }
            }
        }

        /**
         * バックグラウンドから復帰した時のアプリトークン更新
         * @return パスワード変更が必要な場合はログインID、それ以外はnull
         */
        suspend fun updateAppToken(client: IRequestHelper = RequestHelper()): ResponseResult<String?> {
            // Writes the refreshed login information straight into AppSettings and clears it there
            // on deletion. It uses the default AuthKey and marks the request as not coming from
            // app start-up.
            return fetchAppTokenUpdate(
                appStartUpFlag = false,
                client = client,
                callbackLoginInfo = { AppSettings.get().loginInformation = it },
                deleteLoginInfo = { AppSettings.get().loginInformation = null }
            )
        }

        /**
         * ネイティブ認証(スマートフォン専用)アプリトークン取得 - グローバルセッションID生存確認API実行
         */
        suspend fun fetchGlobalSessionId(client: IRequestHelper = RequestHelper()): ResponseResult<Boolean> {
            // Sends the current global session id and stores the one returned. The success value
            // is always true; on failure the stored id is left unchanged.
            val dto = GlobalSessionEnsureRequestDto(AppSettings.get().globalSessionId)
            val response: ResponseResult<GlobalSessionEnsureResponseDto> =
                client.smapiAuthGlobalSessionEnsureApiRequest(dto)

            when (response) {
                is ResponseResult.Success -> {
                    // グローバルセッションID更新
                    AppSettings.get().globalSessionId = response.data.globalSessionId
                    return ResponseResult.Success(true)
                }
                is ResponseResult.Failure -> {
                    // エラー発生
                    return ResponseResult.Failure(response.errorResult)
                }
            }
        }

        /**
         * ネイティブ認証(スマートフォン専用)アプリトークン取得 - サイトログインAPI実行
         */
        suspend fun fetchSiteLogin(
            client: IRequestHelper = RequestHelper(),
            isFCFS: Boolean = false
        ): ResponseResult<String> {
            // サイトログインAPI実行
            val siteLoginRequestDto = SiteLoginRequestDto(
                AppSettings.get().globalSessionId,
                if (isFCFS) {
                    // The update flag is sent only when isFCFS is true; otherwise the field is
                    // null.
                    GlobalSessionHelper.globalSessionUpdateFlag
                } else {
                    null
                }
            )

            val response: ResponseResult<SiteLoginResponseDto> =
                client.smapiSiteLoginApiRequest(siteLoginRequestDto)

            when (response) {
                is ResponseResult.Success -> {

                    // ログイン成功の場合

                    // グローバルセッションIDを画面に表示されない項目はシステム内で管理するので保持しておく
                    AppSettings.get().globalSessionId = response.data.globalSessionId

                    //	パスワード変更が必要なアカウントの場合は、ログインIDをセットして異常終了。
                    if (response.data.pwdChgFlag) {
                        // Unlike fetchAppTokenUpdate, a password change is reported here as a
                        // NEED_LOGIN failure carrying the login id. The global session id has
                        // already been stored before this return.
                        return ResponseResult.Failure(
                            ErrorResult(
                                ErrorResultPattern.NEED_LOGIN,
                                loginId = response.data.loginId
                            )
                        )
                    }
                    // The success value is the authId from the site login response.
                    return ResponseResult.Success(response.data.authId)
                }
                is ResponseResult.Failure -> {
                    // エラー発生
                    return ResponseResult.Failure(response.errorResult)
                }
            }

        }

        /**
         * ログアウトAPI実行
         */
        suspend fun logout(client: IRequestHelper = RequestHelper()): ResponseResult<Boolean> {
            val dto = LogoutRequestDto(AppSettings.get().globalSessionId)

            // runBlocking makes the calling thread wait for the logout request instead of
            // suspending.
            return runBlocking {
                val response: ResponseResult<LogoutResponseDto> =
                    client.smapiAuthLogoutApiRequest(dto)

                when (response) {
                    is ResponseResult.Success -> {
                        // グローバルセッションIDを画面に表示されない項目はシステム内で管理するので保持しておく
                        AppSettings.get().globalSessionId = response.data.globalSessionId.takeIf { it?.isNotEmpty() ?: false }
                        // ログイン情報を削除
                        AppSettings.get().loginInformation = null

                        // The failure branch below also clears the login and returns
                        // Success(false), so this method never returns Failure; the Boolean only
                        // tells whether the API call succeeded.
                        ResponseResult.Success(true)
                    }
                    is ResponseResult.Failure -> {
                        // ログイン情報を削除
                        AppSettings.get().loginInformation = null
                        // APIがエラーでもログインデータを削除する
                        ResponseResult.Success(false)
                    }
                }
            }

        }

        /**
         * Returns the RSA-encrypted common key, or null when encryption yields nothing.
         */
        private fun encryptedMutualKey(commonKey: String): String? {
            val encryptedCommonKey = CryptoHelper.encryptRsa(commonKey)
            if (encryptedCommonKey == null) {
                return null
            } else {
                return encryptedCommonKey
            }
        }

        /**
         * Returns null if either input is null; otherwise returns whatever decryptEcb gives, which
         * may also be null.
         */
        private fun authTokenDecode(target: String?, commonKey: String?): String? {
            if(target == null) {
                return null
            }

            if(commonKey == null) {
                return null
            }

            return CryptoHelper.decryptEcb(target, commonKey)
        }
    }

    /**
     * ログイン用URLを取得する
     */
    suspend fun createLoginUrl(loginId: String, transitionSourceInformation: Int): ResponseResult<String> {
        // 認証セッション作成APIを呼び出す
        val result = this.request.smapiAuthSessionCreateApiRequest()

        // authInfo is only touched when the session is created. The code verifier is replaced
        // before the challenge is computed, so if the challenge fails, the new verifier stays
        // stored next to the previous challenge and session id.
        when (result) {
            is ResponseResult.Success -> {
                // コードベリファイア生成
                authInfo.codeVerifier = this.authKey.createCodeVerifier()

                // コードチャレンジ取得
                val codeChallenge = CryptoHelper.challengeString(authInfo.codeVerifier)?.replace("+","%2B") ?: return ResponseResult.Failure(
                    ErrorResult()
                )

                // "+" is replaced with "%2B" because a literal "+" in a query string is read as a
                // space when the query is decoded as a form; other characters of the challenge are
                // left as they are.
                authInfo.codeChallenge = codeChallenge
                authInfo.authSessionId = result.data.authSessionId

                // ログイン画面URLを作成
                val parameters = "?authSessionId=${result.data.authSessionId}&codeChallenge=${codeChallenge}" + when(loginId.isNotEmpty()) {
                    // An empty loginId leaves out the parameter entirely. For example, session
                    // "s1", challenge "c" and source 2 give
                    // "?authSessionId=s1&codeChallenge=c&transitionSrcInfo=2".
                    true -> { "&loginId=${Uri.encode(loginId)}" }
                    false -> { "" }
                } + "&transitionSrcInfo=${transitionSourceInformation}"
                // The URL is the API domain, then the auth start path, then the query; parsing and
                // calling toString returns that same string.
                val url = Uri.parse(BuildConfig.SMAPI_DOMAIN + BuildConfig.SMAPI_AUTH_START + parameters)

                return ResponseResult.Success(url.toString())
            }
            is ResponseResult.Failure -> {
                return ResponseResult.Failure(result.errorResult)
            }
        }

    }

    /**
     * ID トークン取得 APIを実行する
     */
    private suspend fun fetchIdToken(): ResponseResult<IdTokenResponseDto> {
        // Depends on the authSessionId and codeVerifier stored by createLoginUrl, so that call
        // must come first; otherwise the default AuthInfo values are sent.
        val dto = IdTokenRequestDto(authInfo.authSessionId, authInfo.codeVerifier)
        return this.request.smapiAuthIdTokenGetApiRequest(dto)
    }

    /**
     * ID トークン取得後にログインAPIを実行し、ログイン情報を取得する
     */
    suspend fun fetchAuthInfo(scope: CoroutineContext, loginInfo: (LoginInformation) -> Unit): ResponseResult<Boolean> {
        // 公開鍵のバージョンを取得
        val publicKeyVersion = AppSettings.get().publicKey?.version ?: return ResponseResult.Failure(
            ErrorResult()
        )

        // 共通鍵生成
        authInfo.commonKey = this.authKey.createCommonKey()

        // Encrypt commonKey
        val encryptedCommonKey =
            encryptedMutualKey(authInfo.commonKey) ?: return ResponseResult.Failure(
                ErrorResult()
            )


        // All local prerequisites are checked before any request is made, but authInfo.commonKey
        // has already been replaced by then.
        val installId = AppSettings.get().deviceInformation?.installId ?: return ResponseResult.Failure(
            ErrorResult()
        )

        // ID トークン取得 APIを実行する
        val tokenId =
            withContext(scope) {
                // Both requests run in the context the caller passes in, not the caller's current
                // one.
                this@LoginHelper.fetchIdToken()
            }

        when (tokenId) {
            is ResponseResult.Success -> {
                authInfo.idToken = tokenId.data.idToken

                // The common key goes out RSA-encrypted with the public key version, and the mid
                // and app token in the response are decrypted below with the plain copy kept in
                // authInfo.commonKey.
                val dto = LoginRequestDto(
                    authInfo.authSessionId,
                    tokenId.data.idToken,
                    installId,
                    encryptedCommonKey,
                    publicKeyVersion,
                    AppSettings.get().globalSessionId
                )

                // ログインAPIを実行する
                val response: ResponseResult<LoginResponseDto> =
                    withContext(scope) {
                        this@LoginHelper.request.smapiAuthLoginApiRequest(dto)
                    }

                when (response) {
                    is ResponseResult.Success -> {
                        // The global session id is stored before decryption, so it is updated even
                        // when a decryption failure returns Failure just after.
                        AppSettings.get().globalSessionId = response.data.globalSessionId

                        // MIDをデコード
                        val mid = CryptoHelper.decryptEcb(response.data.cryptedMid, authInfo.commonKey) ?: return ResponseResult.Failure(
                            ErrorResult()
                        )

                        // アプリトークンをデコード
                        val appToken = CryptoHelper.decryptEcb(response.data.cryptedAppToken, authInfo.commonKey) ?: return ResponseResult.Failure(
                            ErrorResult()
                        )
                        
                        // The new login information is only handed to the callback; this method
                        // does not store it in AppSettings.
                        loginInfo(LoginInformation(mid=mid, appToken=appToken))
                        
                        // The success value is the phone-auth-needed flag, which tells the caller
                        // whether phone authentication must follow the login.
                        return ResponseResult.Success(response.data.telAuthNstyFlg)
                    }
                    is ResponseResult.Failure -> {
                        return ResponseResult.Failure(response.errorResult)
                    }
                }
            }
            is ResponseResult.Failure -> {
                return ResponseResult.Failure(tokenId.errorResult)
            }
        }
    }



    /**
     * 当日認証画面URLの取得APIを実行する
     */
    suspend fun fetchTelAuthEndpoint() : ResponseResult<String> {
        // Always requests the forced authentication method.
        val dto = TelAuthEndpointRequestDto(
            AppSettings.get().globalSessionId,
            Constants.TelAuthMethodKbn.FORCE_AUTH.value
        )

        val response = this.request.smapiTelAuthEndpointGetApiRequest(dto)

        when (response) {
            is ResponseResult.Success -> {
                // An empty URL counts as a failure with a default ErrorResult, and nothing from
                // this response is stored.
                if (response.data.telAuthUrl.isEmpty()) {
                    return ResponseResult.Failure(ErrorResult())
                }

                // The phone-auth session id and phone number are kept in the shared authInfo
                // because fetchTelAuthResult sends them back.
                authInfo.telAuthSessionId = response.data.telAuthSessionId
                authInfo.telNo = response.data.telNo
                AppSettings.get().globalSessionId = response.data.globalSessionId

                return ResponseResult.Success(response.data.telAuthUrl)
            }
            is ResponseResult.Failure -> {
                return ResponseResult.Failure(response.errorResult)
            }
        }
    }

    /**
     * 当日認証結果取得APIを実行する
     */
    suspend fun fetchTelAuthResult() : ResponseResult<TelAuthConfirmResponseDto> {
        // Uses the values stored by fetchTelAuthEndpoint, so that call must come first.
        val dto = TelAuthConfirmRequestDto(authInfo.telAuthSessionId, authInfo.telNo)

        val response = this.request.smapiTelAuthResultGetApiRequest(dto)

        when (response) {
            is ResponseResult.Success -> {
                // The success response is returned unchanged; a failure is rewrapped with the same
                // errorResult.
                return response
            }
            is ResponseResult.Failure -> {
                return ResponseResult.Failure(response.errorResult)
            }
        }
    }
}
