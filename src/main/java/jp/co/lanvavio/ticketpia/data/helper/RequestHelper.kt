/*
 * Sends every app API call through Fuel and turns each outcome into a ResponseResult, or into an
 * ErrorResult for the device-token calls. Each public method picks a RequestSettings entry,
 * encodes its DTO as a JSON body or as query parameters, and passes a deserializer with code and
 * result accessors to smapiRequest. smapiRequest calls send and then checks the decoded envelope.
 * send owns the HTTP work: it builds the request, adds the X-Auth header, runs it on
 * Dispatchers.IO and maps the status to an ErrorResult. The maintenance and suggest calls use send
 * directly and parse the reply themselves, while one json instance serves request encoding and
 * every deserializer.
 */
package jp.co.lanvavio.ticketpia.data.helper

import android.net.Uri
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import jp.co.lanvavio.ticketpia.BuildConfig
import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.MaintenanceMessage
import jp.co.lanvavio.ticketpia.domain.model.api.RequestSettings
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.artistSearch.ArtistSearchRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.artistSearch.ArtistSearchResponse
import jp.co.lanvavio.ticketpia.domain.model.api.artistSearch.ArtistSearchResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.browsingHistoryRlsGet.BrowsingHistoryRlsGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.browsingHistoryRlsGet.BrowsingHistoryRlsGetResponse
import jp.co.lanvavio.ticketpia.domain.model.api.browsingHistoryRlsGet.BrowsingHistoryRlsGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet.CloakResaleEntryGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet.CloakResaleEntryGetResponse
import jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet.CloakResaleEntryGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.AppTokenUpdateRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.AppTokenUpdateResponse
import jp.co.lanvavio.ticketpia.domain.model.api.common.AppTokenUpdateResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.AuthSessionCreateResponse
import jp.co.lanvavio.ticketpia.domain.model.api.common.AuthSessionCreateResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.GlobalSessionEnsureRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.GlobalSessionEnsureResponse
import jp.co.lanvavio.ticketpia.domain.model.api.common.GlobalSessionEnsureResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.IdTokenRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.IdTokenResponse
import jp.co.lanvavio.ticketpia.domain.model.api.common.IdTokenResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.LoginRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.LoginResponse
import jp.co.lanvavio.ticketpia.domain.model.api.common.LoginResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.LogoutRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.LogoutResponse
import jp.co.lanvavio.ticketpia.domain.model.api.common.LogoutResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.SiteLoginRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.SiteLoginResponse
import jp.co.lanvavio.ticketpia.domain.model.api.common.SiteLoginResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.TelAuthConfirmRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.TelAuthConfirmResponse
import jp.co.lanvavio.ticketpia.domain.model.api.common.TelAuthConfirmResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.TelAuthEndpointRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.TelAuthEndpointResponse
import jp.co.lanvavio.ticketpia.domain.model.api.common.TelAuthEndpointResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.ConfigGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.ConfigGetResponse
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.ConfigGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.deviceTokenMemberRegister.DeviceTokenMemberRegisterRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.deviceTokenMemberRegister.DeviceTokenMemberRegisterResponse
import jp.co.lanvavio.ticketpia.domain.model.api.deviceTokenRegister.DeviceTokenRegisterRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet.EventLinkInfoGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet.EventLinkInfoGetResponse
import jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet.EventLinkInfoGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistCreate.FavoriteArtistCreateRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistCreate.FavoriteArtistCreateResponse
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistCreate.FavoriteArtistCreateResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete.FavoriteArtistDeleteRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete.FavoriteArtistDeleteResponse
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete.FavoriteArtistDeleteResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.FavoriteArtistGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.FavoriteArtistGetResponse
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.FavoriteArtistGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.LotHistoryInfoGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.LotHistoryInfoGetResponse
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.LotHistoryInfoGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.TicketHistoryInfoGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.TicketHistoryInfoGetResponse
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.TicketHistoryInfoGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.memberGet.MemberGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.memberGet.MemberGetResponse
import jp.co.lanvavio.ticketpia.domain.model.api.memberGet.MemberGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.NewInformationGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.NewInformationGetResponse
import jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.NewInformationGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.RlsInfoGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.RlsInfoGetResponse
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.RlsInfoGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch.RlsSearchRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch.RlsSearchResponse
import jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch.RlsSearchResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.suggest.SuggestRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.suggest.SuggestResponse
import jp.co.lanvavio.ticketpia.domain.model.api.suggest.SuggestResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.todoListGet.TodoListGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.todoListGet.TodoListGetResponse
import jp.co.lanvavio.ticketpia.domain.model.api.todoListGet.TodoListGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet.TopContentsGetResponse
import jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet.TopContentsGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet.TopGenreGetResponse
import jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet.TopGenreGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.topLmtRlsListGet.TopLmtRlsInfoResponse
import jp.co.lanvavio.ticketpia.domain.model.api.topLmtRlsListGet.TopLmtRlsListGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * 通信系ヘルパークラス
 * URLはBuildConfigのドメインとRequestSettingsのパス、メソッドと認証要否はRequestSettingsに従う。
 * SMAPIのレスポンス {code, result} は、codeがSUCCESSならSuccess(result)、それ以外はErrorResultにする。
 */
class RequestHelper : IRequestHelper {

    /**
     * One Json for request bodies and for every deserializer built below, so a change here affects
     * both directions.
     */
    private val json = Json {
        StructuredMapKeysJsonConfig(this)
        // Unknown response fields are skipped instead of failing the parse, which smapiRequest
        // would otherwise turn into LIBRARY_ERROR.
        ignoreUnknownKeys = true
        // Properties left at their default values are still written, so the server gets every
        // field of a request DTO.
        encodeDefaults = true
    }

    /**
     * 通信結果
     * @param response レスポンス（通信できなかった場合はnull）
     * @param errorResult エラー（正常な場合はnull）
     */
    private class Reply(val response: Response?, val errorResult: ErrorResult?)

    /**
     * リクエストを送信する
     * HTTPステータスは Constants.HttpStatusCode に従ってエラーに置き換える
     * （302 はメンテナンス（Locationがメンテナンス情報のURL）、401 は未認証、それ以外はエラー）。
     */
    private suspend fun send(
        url: String,
        settings: RequestSettings,
        body: String? = null,
        parameters: List<Pair<String, Any?>>? = null
    ): Reply = withContext(Dispatchers.IO) {
        /**
         * Exhaustive over Constants.HttpMethod, so a new method will not compile until it gets a
         * branch. Redirects are not followed, so a 302 reaches the status mapping below with its
         * Location header intact; connect and read timeouts share one BuildConfig value.
         */
        val request = when (settings.METHOD) {
            Constants.HttpMethod.GET -> Fuel.get(url, parameters)
            Constants.HttpMethod.POST -> Fuel.post(url, parameters)
        }
            .allowRedirects(false)
            .timeout(BuildConfig.TIME_OUT_SECOND)
            .timeoutRead(BuildConfig.TIME_OUT_SECOND)
        /**
         * The header is added only when all three hold: the settings need auth, the API type is
         * SMAPI and LoginHelper reports a login. Otherwise the call goes out without it, and a 401
         * reply maps to UNAUTHENTICATED below.
         */
        if (settings.NEED_AUTH && settings.API_TYPE == Constants.ApiType.SMAPI && LoginHelper.checkLogin()) {
            // createXAuth gives the header name as first and its value as second.
            val xAuth = LoginHelper.createXAuth()
            request.header(xAuth.first, xAuth.second)
        }
        /**
         * Only calls with a body get the JSON Content-Type; calls that pass just parameters add no
         * Content-Type here.
         */
        if (body != null) {
            request.header("Content-Type", "application/json").body(body, Charsets.UTF_8)
        }
        /**
         * response() blocks until the call ends, which is why the whole function runs inside
         * withContext(Dispatchers.IO). Only the response part of the triple is kept, and every
         * outcome is read from it.
         */
        val (_, response, _) = request.response()
        // サーバー日付を保持する
        if (response.headers["Date"].isNotEmpty()) {
            AppSettings.setServerDate(response.headers["Date"].toString())
        }
        /**
         * The 2xx range is checked first. For example, 204 gives no error, 302 gives MAINTENANCE
         * with the first Location value (null if none), 401 gives UNAUTHENTICATED, and 404 or 500
         * give ERROR.
         */
        val errorResult = when (response.statusCode) {
            in 200..299 -> null
            Constants.HttpStatusCode.FOUND.value ->
                ErrorResult(ErrorResultPattern.MAINTENANCE, url = response.header("Location").firstOrNull())
            Constants.HttpStatusCode.UNAUTHORIZED.value -> ErrorResult(ErrorResultPattern.UNAUTHENTICATED)
            -1 -> ErrorResult(ErrorResultPattern.LIBRARY_ERROR)
            else -> ErrorResult(ErrorResultPattern.ERROR)
        }
        /**
         * A status of -1 means no HTTP reply was read, so the Reply holds a null response with
         * LIBRARY_ERROR. The rule callers rely on is that a null errorResult always comes with a
         * non-null response.
         */
        Reply(if (response.statusCode == -1) null else response, errorResult)
    }

    /**
     * SMAPIを呼び出し、{code, result} をResponseResultにする
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <R, D> smapiRequest(
        settings: RequestSettings,
        deserializer: ResponseDeserializable<Any>,
        code: (R) -> String,
        result: (R) -> D?,
        body: String? = null,
        parameters: List<Pair<String, Any?>>? = null
    ): ResponseResult<D> {
        // SMAPI paths are always appended to BuildConfig.SMAPI_DOMAIN; the other hosts are used
        // only by the maintenance and suggest calls.
        val reply = send(BuildConfig.SMAPI_DOMAIN + settings.PATH, settings, body, parameters)
        // HTTP-level failures return before any parsing, so the body of a 302, 401 or error reply
        // is never read.
        reply.errorResult?.let { return ResponseResult.Failure(it) }
        val decoded = try {
            // The !! holds because send returns a null response only together with an errorResult,
            // which returned above. The body is always decoded as UTF-8.
            deserializer.deserialize(String(reply.response!!.data, Charsets.UTF_8)) as R
        } catch (e: Exception) {
            // Any parse failure ends as LIBRARY_ERROR, and the exception itself is not kept.
            return ResponseResult.Failure(ErrorResult(ErrorResultPattern.LIBRARY_ERROR))
        }
        // code and result are the endpoint's own accessors into its decoded envelope type R.
        val responseCode = code(decoded)
        // A non-SUCCESS code is handed back as responseCodeTypeString, so callers can branch on
        // the server's own code; a 200 reply with any other code still becomes Failure.
        if (responseCode != Constants.ResponseCodeType.SUCCESS.value) {
            return ResponseResult.Failure(ErrorResult(responseCodeTypeString = responseCode))
        }
        // A SUCCESS code with a null result is still Failure with LIBRARY_ERROR, so Success never
        // carries null.
        val data = result(decoded) ?: return ResponseResult.Failure(ErrorResult(ErrorResultPattern.LIBRARY_ERROR))
        return ResponseResult.Success(data)
    }

    /**
     * Every request body goes through the shared json, so encodeDefaults applies to all of them.
     */
    private fun <T> encode(serializer: SerializationStrategy<T>, requestDto: T): String =
        json.encodeToString(serializer, requestDto)

    /**
     * The url is used exactly as given, with no domain prefix. The reply is parsed straight into a
     * MaintenanceMessage, with no code/result envelope and no code check.
     */
    override suspend fun maintenanceGetRequest(url: String): ResponseResult<MaintenanceMessage> {
        val reply = send(url, RequestSettings.MAINTENANCE)
        reply.errorResult?.let { return ResponseResult.Failure(it) }
        // A parse failure becomes LIBRARY_ERROR, the same as in smapiRequest.
        return try {
            ResponseResult.Success(
                MaintenanceGetDeserializer1(json, MaintenanceMessage.serializer())
                    .deserialize(String(reply.response!!.data, Charsets.UTF_8))
            )
        } catch (e: Exception) {
            ResponseResult.Failure(ErrorResult(ErrorResultPattern.LIBRARY_ERROR))
        }
    }

    /**
     * Only builds the URL of the SMAPI site-redirect endpoint; nothing is sent. Uri.Builder
     * percent-encodes each value, so params "a=1" appears as params=a%3D1.
     */
    override fun siteRedirectApiRequestBuilder(
        url: String,
        method: Constants.HttpMethod,
        params: String?,
        authId: String?
    ): String {
        // url and method are always present; method is written as the text of method.value.
        val builder = Uri.parse(BuildConfig.SMAPI_DOMAIN + RequestSettings.SMAPI_SITE_REDIRECT.PATH).buildUpon()
            .appendQueryParameter("url", url)
            .appendQueryParameter("method", method.value.toString())
        // A null params or authId is left out of the query entirely, not sent empty.
        params?.let { builder.appendQueryParameter("params", it) }
        authId?.let { builder.appendQueryParameter("authId", it) }
        return builder.build().toString()
    }

    /**
     * Suggest calls use their own domain and a plain response type, not the SMAPI code/result
     * envelope.
     */
    override suspend fun suggestApiRequest(requestDto: SuggestRequestDto): ResponseResult<SuggestResponseResult> {
        val settings = RequestSettings.SUGGEST
        // The DTO becomes query parameters through getQueryParam, and no JSON body is sent.
        val reply = send(BuildConfig.SUGGEST_DOMAIN + settings.PATH, settings, parameters = requestDto.getQueryParam(requestDto))
        reply.errorResult?.let { return ResponseResult.Failure(it) }
        val response = try {
            SuggestApiDeserializer1(json, SuggestResponse.serializer())
                .deserialize(String(reply.response!!.data, Charsets.UTF_8))
        } catch (e: Exception) {
            return ResponseResult.Failure(ErrorResult(ErrorResultPattern.LIBRARY_ERROR))
        }
        // A parsed reply whose response field is null is reported as ERROR, unlike the
        // LIBRARY_ERROR used for a parse failure.
        return response.response?.let { ResponseResult.Success(it) }
            ?: ResponseResult.Failure(ErrorResult(ErrorResultPattern.ERROR))
    }

    /**
     * デバイストークン登録系のSMAPIを呼び出す。成功なら空のErrorResult、失敗ならそのErrorResultを返す
     */
    private suspend fun deviceTokenRequest(
        settings: RequestSettings,
        deserializer: ResponseDeserializable<Any>,
        body: String
    ): ErrorResult =
        when (val response = smapiRequest<DeviceTokenMemberRegisterResponse, DeviceTokenMemberRegisterResponse>(
            settings, deserializer, { it.code }, { it }, body
        )) {
            is ResponseResult.Success -> ErrorResult()
            is ResponseResult.Failure -> response.errorResult
        }

    /**
     * Both token calls decode into DeviceTokenMemberRegisterResponse and take the whole response
     * as the result, so that result is never null and success depends only on the code.
     */
    override suspend fun smapiDeviceTokenRegister(requestDto: DeviceTokenRegisterRequestDto): ErrorResult =
        deviceTokenRequest(
            RequestSettings.SMAPI_DEVICE_TOKEN_REGISTER,
            SmapiDeviceTokenRegisterDeserializer1(json, DeviceTokenMemberRegisterResponse.serializer()),
            encode(DeviceTokenRegisterRequestDto.serializer(), requestDto)
        )

    /**
     * Same flow as smapiDeviceTokenRegister with the member-register settings and DTO. A failure
     * returns the ErrorResult from send or smapiRequest unchanged.
     */
    override suspend fun smapiDeviceTokenMemberRegister(requestDto: DeviceTokenMemberRegisterRequestDto): ErrorResult =
        deviceTokenRequest(
            RequestSettings.SMAPI_DEVICE_TOKEN_MEMBER_REGISTER,
            SmapiDeviceTokenMemberRegisterDeserializer1(json, DeviceTokenMemberRegisterResponse.serializer()),
            encode(DeviceTokenMemberRegisterRequestDto.serializer(), requestDto)
        )

    /**
     * Sends neither body nor parameters; the result of the decoded AuthSessionCreateResponse
     * becomes the Success value.
     */
    override suspend fun smapiAuthSessionCreateApiRequest(): ResponseResult<AuthSessionCreateResponseDto> =
        smapiRequest<AuthSessionCreateResponse, AuthSessionCreateResponseDto>(
            RequestSettings.SMAPI_AUTH_SESSION_CREATE,
            SmapiAuthSessionCreateDeserializer3(json, AuthSessionCreateResponse.serializer()),
            { it.code }, { it.result }
        )

    /**
     * The GlobalSessionEnsureRequestDto goes out as a JSON body, and the session DTO is taken from
     * result after the SUCCESS check.
     */
    override suspend fun smapiAuthGlobalSessionEnsureApiRequest(requestDto: GlobalSessionEnsureRequestDto): ResponseResult<GlobalSessionEnsureResponseDto> =
        smapiRequest<GlobalSessionEnsureResponse, GlobalSessionEnsureResponseDto>(
            RequestSettings.SMAPI_AUTH_GLOBALSESSION_ENSURE,
            `RequestHelper$smapiAuthGlobalSessionEnsureApiRequest$$inlined$apiRequest$1`(json, GlobalSessionEnsureResponse.serializer()),
            { it.code }, { it.result },
            encode(GlobalSessionEnsureRequestDto.serializer(), requestDto)
        )

    /**
     * Sends the token-update DTO as JSON. Whether X-Auth is attached depends on NEED_AUTH in these
     * settings and on the login state, as checked in send.
     */
    override suspend fun smapiAuthAppTokenUpdateApiRequest(requestDto: AppTokenUpdateRequestDto): ResponseResult<AppTokenUpdateResponseDto> =
        smapiRequest<AppTokenUpdateResponse, AppTokenUpdateResponseDto>(
            RequestSettings.SMAPI_AUTH_APPTOKEN_UPDATE,
            `RequestHelper$smapiAuthAppTokenUpdateApiRequest$$inlined$apiRequest$1`(json, AppTokenUpdateResponse.serializer()),
            { it.code }, { it.result },
            encode(AppTokenUpdateRequestDto.serializer(), requestDto)
        )

    /**
     * Decoded by ApiRequestDeserializer, which several endpoints share. A login whose code is not
     * SUCCESS returns that code in responseCodeTypeString rather than an HTTP error.
     */
    override suspend fun smapiAuthLoginApiRequest(requestDto: LoginRequestDto): ResponseResult<LoginResponseDto> =
        smapiRequest<LoginResponse, LoginResponseDto>(
            RequestSettings.SMAPI_AUTH_LOGIN,
            ApiRequestDeserializer(json, LoginResponse.serializer()),
            { it.code }, { it.result },
            encode(LoginRequestDto.serializer(), requestDto)
        )

    /**
     * The envelope check still applies, so a logout answered with HTTP 200 but a non-SUCCESS code
     * returns Failure.
     */
    override suspend fun smapiAuthLogoutApiRequest(requestDto: LogoutRequestDto): ResponseResult<LogoutResponseDto> =
        smapiRequest<LogoutResponse, LogoutResponseDto>(
            RequestSettings.SMAPI_AUTH_LOGOUT,
            SmapiAuthLogoutDeserializer4(json, LogoutResponse.serializer()),
            { it.code }, { it.result },
            encode(LogoutRequestDto.serializer(), requestDto)
        )

    /**
     * Sends the DTO as JSON; Success holds the IdTokenResponseDto taken from result.
     */
    override suspend fun smapiAuthIdTokenGetApiRequest(requestDto: IdTokenRequestDto): ResponseResult<IdTokenResponseDto> =
        smapiRequest<IdTokenResponse, IdTokenResponseDto>(
            RequestSettings.SMAPI_AUTH_IDTOKEN_GET,
            ApiRequestDeserializer(json, IdTokenResponse.serializer()),
            { it.code }, { it.result },
            encode(IdTokenRequestDto.serializer(), requestDto)
        )

    /**
     * Routed to SMAPI_TELAUTH_ENDPOINT_GET with a JSON body; the endpoint data comes from result.
     */
    override suspend fun smapiTelAuthEndpointGetApiRequest(requestDto: TelAuthEndpointRequestDto): ResponseResult<TelAuthEndpointResponseDto> =
        smapiRequest<TelAuthEndpointResponse, TelAuthEndpointResponseDto>(
            RequestSettings.SMAPI_TELAUTH_ENDPOINT_GET,
            SmapiTelAuthEndpointGetApiDeserializer1(json, TelAuthEndpointResponse.serializer()),
            { it.code }, { it.result },
            encode(TelAuthEndpointRequestDto.serializer(), requestDto)
        )

    /**
     * Uses TelAuthConfirmRequestDto and TelAuthConfirmResponse while routing to
     * SMAPI_TELAUTH_RESULT_GET, so the settings name and the DTO names differ.
     */
    override suspend fun smapiTelAuthResultGetApiRequest(requestDto: TelAuthConfirmRequestDto): ResponseResult<TelAuthConfirmResponseDto> =
        smapiRequest<TelAuthConfirmResponse, TelAuthConfirmResponseDto>(
            RequestSettings.SMAPI_TELAUTH_RESULT_GET,
            ApiRequestDeserializer(json, TelAuthConfirmResponse.serializer()),
            { it.code }, { it.result },
            encode(TelAuthConfirmRequestDto.serializer(), requestDto)
        )

    /**
     * Site login with a JSON body; Success carries SiteLoginResponseDto.
     */
    override suspend fun smapiSiteLoginApiRequest(requestDto: SiteLoginRequestDto): ResponseResult<SiteLoginResponseDto> =
        smapiRequest<SiteLoginResponse, SiteLoginResponseDto>(
            RequestSettings.SMAPI_SITE_LOGIN,
            SmapiSiteLoginApiDeserializer1(json, SiteLoginResponse.serializer()),
            { it.code }, { it.result },
            encode(SiteLoginRequestDto.serializer(), requestDto)
        )

    /**
     * Member data with a JSON body. X-Auth is attached only if these settings need auth and a
     * login exists.
     */
    override suspend fun smapiMemberGetApiRequest(requestDto: MemberGetRequestDto): ResponseResult<MemberGetResponseDto> =
        smapiRequest<MemberGetResponse, MemberGetResponseDto>(
            RequestSettings.SMAPI_MEMBER_GET,
            MemberGetApiDeserializer(json, MemberGetResponse.serializer()),
            { it.code }, { it.result },
            encode(MemberGetRequestDto.serializer(), requestDto)
        )

    /**
     * Config fetch with a JSON body; a malformed reply becomes LIBRARY_ERROR, not a default
     * config.
     */
    override suspend fun smapiConfigGetApiRequest(requestDto: ConfigGetRequestDto): ResponseResult<ConfigGetResponseDto> =
        smapiRequest<ConfigGetResponse, ConfigGetResponseDto>(
            RequestSettings.SMAPI_CONFIG_GET,
            SmapiConfigGetApiRequestDeserializer4(json, ConfigGetResponse.serializer()),
            { it.code }, { it.result },
            encode(ConfigGetRequestDto.serializer(), requestDto)
        )

    /**
     * New-information fetch with a JSON body; a SUCCESS reply without a result becomes
     * LIBRARY_ERROR.
     */
    override suspend fun smapiNewInformationGetApiRequest(requestDto: NewInformationGetRequestDto): ResponseResult<NewInformationGetResponseDto> =
        smapiRequest<NewInformationGetResponse, NewInformationGetResponseDto>(
            RequestSettings.SMAPI_NEW_INFORMATION_GET,
            NewInformationGetApiDeserializer1(json, NewInformationGetResponse.serializer()),
            { it.code }, { it.result },
            encode(NewInformationGetRequestDto.serializer(), requestDto)
        )

    /**
     * Ticket history is routed to SMAPI_HISTORY_LIST_GET and decoded by the shared
     * ApiRequestDeserializer.
     */
    override suspend fun smapiTicketHistoryInfoGetApiRequest(requestDto: TicketHistoryInfoGetRequestDto): ResponseResult<TicketHistoryInfoGetResponseDto> =
        smapiRequest<TicketHistoryInfoGetResponse, TicketHistoryInfoGetResponseDto>(
            RequestSettings.SMAPI_HISTORY_LIST_GET,
            ApiRequestDeserializer(json, TicketHistoryInfoGetResponse.serializer()),
            { it.code }, { it.result },
            encode(TicketHistoryInfoGetRequestDto.serializer(), requestDto)
        )

    /**
     * Lot history goes to SMAPI_LOT_HISTORY_LIST_GET with a JSON body.
     */
    override suspend fun smapiLotHistoryInfoGetApiRequest(requestDto: LotHistoryInfoGetRequestDto): ResponseResult<LotHistoryInfoGetResponseDto> =
        smapiRequest<LotHistoryInfoGetResponse, LotHistoryInfoGetResponseDto>(
            RequestSettings.SMAPI_LOT_HISTORY_LIST_GET,
            SmapiLotHistoryInfoGetDeserializer2(json, LotHistoryInfoGetResponse.serializer()),
            { it.code }, { it.result },
            encode(LotHistoryInfoGetRequestDto.serializer(), requestDto)
        )

    /**
     * Unlike most calls, the DTO goes out as query parameters through getQueryParam, with no JSON
     * body. It shares its DTO and response types with smapiRlsInfoGetApiRequest but targets
     * SMAPI_LOT_RLS_INFO_GET.
     */
    override suspend fun smapiLotRlsInfoGetApiRequest(requestDto: RlsInfoGetRequestDto): ResponseResult<RlsInfoGetResponseDto> =
        smapiRequest<RlsInfoGetResponse, RlsInfoGetResponseDto>(
            RequestSettings.SMAPI_LOT_RLS_INFO_GET,
            LotRlsInfoGetResponseDeserializer1(json, RlsInfoGetResponse.serializer()),
            { it.code }, { it.result },
            parameters = requestDto.getQueryParam(requestDto)
        )

    /**
     * Same DTO and types as the lot variant above, also sent as query parameters, but to
     * SMAPI_RLS_INFO_GET.
     */
    override suspend fun smapiRlsInfoGetApiRequest(requestDto: RlsInfoGetRequestDto): ResponseResult<RlsInfoGetResponseDto> =
        smapiRequest<RlsInfoGetResponse, RlsInfoGetResponseDto>(
            RequestSettings.SMAPI_RLS_INFO_GET,
            RlsInfoGetApiDeserializer1(json, RlsInfoGetResponse.serializer()),
            { it.code }, { it.result },
            parameters = requestDto.getQueryParam(requestDto)
        )

    /**
     * Event link info with a JSON body; the result is EventLinkInfoGetResponseDto.
     */
    override suspend fun smapiEventLinkInfoGetApiRequest(requestDto: EventLinkInfoGetRequestDto): ResponseResult<EventLinkInfoGetResponseDto> =
        smapiRequest<EventLinkInfoGetResponse, EventLinkInfoGetResponseDto>(
            RequestSettings.SMAPI_EVENT_LINK_INFO_GET,
            SmapiEventLinkInfoGetDeserializer1(json, EventLinkInfoGetResponse.serializer()),
            { it.code }, { it.result },
            encode(EventLinkInfoGetRequestDto.serializer(), requestDto)
        )

    /**
     * Reads the favourite artists with a JSON body.
     */
    override suspend fun smapiFavoriteArtistGetApiRequest(requestDto: FavoriteArtistGetRequestDto): ResponseResult<FavoriteArtistGetResponseDto> =
        smapiRequest<FavoriteArtistGetResponse, FavoriteArtistGetResponseDto>(
            RequestSettings.SMAPI_FAVORITE_ARTIST_GET,
            SmapiFavoriteArtistGetDeserializer2(json, FavoriteArtistGetResponse.serializer()),
            { it.code }, { it.result },
            encode(FavoriteArtistGetRequestDto.serializer(), requestDto)
        )

    /**
     * Adding a favourite artist reports any server refusal through its response code, not through
     * the HTTP status.
     */
    override suspend fun smapiFavoriteArtistCreateApiRequest(requestDto: FavoriteArtistCreateRequestDto): ResponseResult<FavoriteArtistCreateResponseDto> =
        smapiRequest<FavoriteArtistCreateResponse, FavoriteArtistCreateResponseDto>(
            RequestSettings.SMAPI_FAVORITE_ARTIST_CREATE,
            SmapiFavoriteArtistCreateDeserializer1(json, FavoriteArtistCreateResponse.serializer()),
            { it.code }, { it.result },
            encode(FavoriteArtistCreateRequestDto.serializer(), requestDto)
        )

    /**
     * Removing a favourite artist follows the same checks; a non-SUCCESS code becomes Failure with
     * that code.
     */
    override suspend fun smapiFavoriteArtistDeleteApiRequest(requestDto: FavoriteArtistDeleteRequestDto): ResponseResult<FavoriteArtistDeleteResponseDto> =
        smapiRequest<FavoriteArtistDeleteResponse, FavoriteArtistDeleteResponseDto>(
            RequestSettings.SMAPI_FAVORITE_ARTIST_DELETE,
            SmapiFavoriteArtistDeleteDeserializer2(json, FavoriteArtistDeleteResponse.serializer()),
            { it.code }, { it.result },
            encode(FavoriteArtistDeleteRequestDto.serializer(), requestDto)
        )

    /**
     * Browsing history is routed to SMAPI_TOP_BROWSING_HISTORY_GET.
     */
    override suspend fun smapiBrowsingHistoryGetApiRequest(requestDto: BrowsingHistoryRlsGetRequestDto): ResponseResult<BrowsingHistoryRlsGetResponseDto> =
        smapiRequest<BrowsingHistoryRlsGetResponse, BrowsingHistoryRlsGetResponseDto>(
            RequestSettings.SMAPI_TOP_BROWSING_HISTORY_GET,
            SmapiBrowsingHistoryGetDeserializer1(json, BrowsingHistoryRlsGetResponse.serializer()),
            { it.code }, { it.result },
            encode(BrowsingHistoryRlsGetRequestDto.serializer(), requestDto)
        )

    /**
     * Artist search with the DTO as a JSON body.
     */
    override suspend fun smapiArtistSearchApiRequest(requestDto: ArtistSearchRequestDto): ResponseResult<ArtistSearchResponseDto> =
        smapiRequest<ArtistSearchResponse, ArtistSearchResponseDto>(
            RequestSettings.SMAPI_ARTIST_SEARCH,
            `RequestHelper$smapiArtistSearchApiRequest$$inlined$apiRequest$4`(json, ArtistSearchResponse.serializer()),
            { it.code }, { it.result },
            encode(ArtistSearchRequestDto.serializer(), requestDto)
        )

    /**
     * Rls search sends its DTO as JSON rather than as query parameters, unlike the two Rls info
     * calls.
     */
    override suspend fun smapiRlsSearchApiRequest(requestDto: RlsSearchRequestDto): ResponseResult<RlsSearchResponseDto> =
        smapiRequest<RlsSearchResponse, RlsSearchResponseDto>(
            RequestSettings.SMAPI_RLS_SEARCH,
            SmapiRlsSearchApiDeserializer1(json, RlsSearchResponse.serializer()),
            { it.code }, { it.result },
            encode(RlsSearchRequestDto.serializer(), requestDto)
        )

    /**
     * No DTO at all; the call relies only on its settings, so any parameters must come from
     * RequestSettings.SMAPI_TOP_CONTENTS_GET.PATH.
     */
    override suspend fun smapiTopContentsGetApiRequest(): ResponseResult<TopContentsGetResponseDto> =
        smapiRequest<TopContentsGetResponse, TopContentsGetResponseDto>(
            RequestSettings.SMAPI_TOP_CONTENTS_GET,
            RequestHelperSmapiTopContentsGetApiRequestInlinedApiRequestDefault4(json, TopContentsGetResponse.serializer()),
            { it.code }, { it.result }
        )

    /**
     * Parameterless, like the other top calls; the result is TopGenreGetResponseDto.
     */
    override suspend fun smapiTopGenreGetApiRequest(): ResponseResult<TopGenreGetResponseDto> =
        smapiRequest<TopGenreGetResponse, TopGenreGetResponseDto>(
            RequestSettings.SMAPI_TOP_GENRE_GET,
            RequestHelperSmapiTopGenreGetApiRequestInlinedApiRequestDefault3(json, TopGenreGetResponse.serializer()),
            { it.code }, { it.result }
        )

    /**
     * Decodes into TopLmtRlsInfoResponse but returns TopLmtRlsListGetResponseDto from its result.
     */
    override suspend fun smapiTopLmtRlsListGetApiRequest(): ResponseResult<TopLmtRlsListGetResponseDto> =
        smapiRequest<TopLmtRlsInfoResponse, TopLmtRlsListGetResponseDto>(
            RequestSettings.SMAPI_TOP_LMT_RLS_LIST_GET,
            RequestHelperSmapiTopLmtRlsListGetApiRequestInlinedApiRequestDefault1(json, TopLmtRlsInfoResponse.serializer()),
            { it.code }, { it.result }
        )

    override suspend fun smapiTodoListGetApiRequest(requestDto: TodoListGetRequestDto): ResponseResult<TodoListGetResponseDto> =
        smapiRequest<TodoListGetResponse, TodoListGetResponseDto>(
            RequestSettings.SMAPI_TODO_LIST_GET,
            ApiRequestDeserializer(json, TodoListGetResponse.serializer()),
            { it.code }, { it.result },
            encode(TodoListGetRequestDto.serializer(), requestDto)
        )

    /**
     * Cloak resale entry data with a JSON body; the result is CloakResaleEntryGetResponseDto.
     */
    override suspend fun smapiCloakResaleEntryGetApiRequest(requestDto: CloakResaleEntryGetRequestDto): ResponseResult<CloakResaleEntryGetResponseDto> =
        smapiRequest<CloakResaleEntryGetResponse, CloakResaleEntryGetResponseDto>(
            RequestSettings.SMAPI_CLOAK_RESALE_ENTRY_GET,
            CloakResaleEntryGetApiDeserializer1(json, CloakResaleEntryGetResponse.serializer()),
            { it.code }, { it.result },
            encode(CloakResaleEntryGetRequestDto.serializer(), requestDto)
        )
}
