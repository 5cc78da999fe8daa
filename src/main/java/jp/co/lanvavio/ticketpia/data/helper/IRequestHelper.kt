/*
 * Declares the contract for the app's network calls: one method per remote call, each taking a
 * typed request DTO, nothing, or a raw URL, and returning a typed response. Every suspend member
 * except the two device-token registrations wraps its response DTO in ResponseResult, so callers
 * run it from a coroutine and unwrap one result type. The device-token calls return a bare
 * ErrorResult instead. siteRedirectApiRequestBuilder is the one non-suspending member: it builds a
 * String from a URL, a Constants.HttpMethod, and optional params and authId that default to null.
 * Callers that depend only on this interface can be given any implementation, such as a fake in
 * tests, without changes.
 */
package jp.co.lanvavio.ticketpia.data.helper

import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.MaintenanceMessage
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.artistSearch.ArtistSearchRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.artistSearch.ArtistSearchResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.browsingHistoryRlsGet.BrowsingHistoryRlsGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.browsingHistoryRlsGet.BrowsingHistoryRlsGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet.CloakResaleEntryGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet.CloakResaleEntryGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.AppTokenUpdateRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.AppTokenUpdateResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.common.AuthSessionCreateResponseDto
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
import jp.co.lanvavio.ticketpia.domain.model.api.common.TelAuthEndpointResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.ConfigGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.configGet.ConfigGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.deviceTokenMemberRegister.DeviceTokenMemberRegisterRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.deviceTokenRegister.DeviceTokenRegisterRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet.EventLinkInfoGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet.EventLinkInfoGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistCreate.FavoriteArtistCreateRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistCreate.FavoriteArtistCreateResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete.FavoriteArtistDeleteRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete.FavoriteArtistDeleteResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.FavoriteArtistGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.FavoriteArtistGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.LotHistoryInfoGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.LotHistoryInfoGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.TicketHistoryInfoGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.TicketHistoryInfoGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.memberGet.MemberGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.memberGet.MemberGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.NewInformationGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.NewInformationGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.RlsInfoGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.RlsInfoGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch.RlsSearchRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch.RlsSearchResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.suggest.SuggestRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.suggest.SuggestResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.todoListGet.TodoListGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.todoListGet.TodoListGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet.TopContentsGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet.TopGenreGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.topLmtRlsListGet.TopLmtRlsListGetResponseDto

/**
 * 通信系ヘルパークラス
 */
interface IRequestHelper {

    /**
     * メンテナンス情報取得
     */
    suspend fun maintenanceGetRequest(url: String): ResponseResult<MaintenanceMessage>

    /**
     * サイト遷移用リクエスト
     */
    fun siteRedirectApiRequestBuilder(
        url: String,
        method: Constants.HttpMethod,
        params: String? = null,
        authId: String? = null
    ): String

    /**
     * アーティストサジェスト取得
     */
    suspend fun suggestApiRequest(requestDto: SuggestRequestDto): ResponseResult<SuggestResponseResult>

    /**
     * デバイストークン登録
     */
    suspend fun smapiDeviceTokenRegister(requestDto: DeviceTokenRegisterRequestDto): ErrorResult

    /**
     * デバイストークン（会員）登録
     */
    suspend fun smapiDeviceTokenMemberRegister(requestDto: DeviceTokenMemberRegisterRequestDto): ErrorResult

    /**
     * 認証系API
     */
    suspend fun smapiAuthSessionCreateApiRequest(): ResponseResult<AuthSessionCreateResponseDto>

    /**
     * Sends a GlobalSessionEnsureRequestDto and returns
     * ResponseResult<GlobalSessionEnsureResponseDto>. It belongs to the authentication group under
     * the comment above smapiAuthSessionCreateApiRequest. Unlike that call, it needs a request
     * DTO, so the caller must already hold the values that DTO carries before invoking it.
     */
    suspend fun smapiAuthGlobalSessionEnsureApiRequest(requestDto: GlobalSessionEnsureRequestDto): ResponseResult<GlobalSessionEnsureResponseDto>

    /**
     * Takes an AppTokenUpdateRequestDto and returns ResponseResult<AppTokenUpdateResponseDto>.
     * Because it is suspend, it can only be called from a coroutine or another suspend function.
     * The caller reaches the response DTO by unwrapping the ResponseResult, the same way as with
     * every other ResponseResult-returning member here.
     */
    suspend fun smapiAuthAppTokenUpdateApiRequest(requestDto: AppTokenUpdateRequestDto): ResponseResult<AppTokenUpdateResponseDto>

    /**
     * Authentication-group login, typed to the LoginRequestDto and LoginResponseDto pair. It is
     * separate from smapiSiteLoginApiRequest under the ログインAPI heading, which uses its own
     * SiteLogin DTO pair. The two cannot be swapped, because each signature accepts only its own
     * request type and the compiler rejects a mismatched one.
     */
    suspend fun smapiAuthLoginApiRequest(requestDto: LoginRequestDto): ResponseResult<LoginResponseDto>

    /**
     * Takes a LogoutRequestDto and returns ResponseResult<LogoutResponseDto>. Logout therefore
     * reports through the same wrapper as the data fetches, and a caller that discards the
     * returned value loses whatever status it carries. Any implementation must provide a body,
     * since this member declares no default.
     */
    suspend fun smapiAuthLogoutApiRequest(requestDto: LogoutRequestDto): ResponseResult<LogoutResponseDto>

    /**
     * Sends an IdTokenRequestDto and returns ResponseResult<IdTokenResponseDto>. It closes the
     * authentication group; the members after it fall under the ログインAPI heading.
     */
    suspend fun smapiAuthIdTokenGetApiRequest(requestDto: IdTokenRequestDto): ResponseResult<IdTokenResponseDto>

    /**
     * ログインAPI
     */
    suspend fun smapiTelAuthEndpointGetApiRequest(requestDto: TelAuthEndpointRequestDto): ResponseResult<TelAuthEndpointResponseDto>

    /**
     * The name says Result while the types say Confirm: it sends a TelAuthConfirmRequestDto and
     * returns ResponseResult<TelAuthConfirmResponseDto>. The endpoint call above it uses the
     * separate TelAuthEndpoint DTO pair. A caller moving from one to the other must therefore
     * build a new request object rather than pass the same one.
     */
    suspend fun smapiTelAuthResultGetApiRequest(requestDto: TelAuthConfirmRequestDto): ResponseResult<TelAuthConfirmResponseDto>

    /**
     * Sends a SiteLoginRequestDto and returns ResponseResult<SiteLoginResponseDto>. It is the last
     * member under the ログインAPI heading, with the two TelAuth calls before it. Its result is
     * wrapped like the others, so failure and success reach the caller through the same
     * ResponseResult type.
     */
    suspend fun smapiSiteLoginApiRequest(requestDto: SiteLoginRequestDto): ResponseResult<SiteLoginResponseDto>

    /**
     * 会員情報取得API
     */
    suspend fun smapiMemberGetApiRequest(requestDto: MemberGetRequestDto): ResponseResult<MemberGetResponseDto>

    /**
     * 設定値取得
     */
    suspend fun smapiConfigGetApiRequest(requestDto: ConfigGetRequestDto): ResponseResult<ConfigGetResponseDto>

    /**
     * 新着情報取得API
     */
    suspend fun smapiNewInformationGetApiRequest(requestDto: NewInformationGetRequestDto): ResponseResult<NewInformationGetResponseDto>

    /**
     * 購入履歴取得API
     */
    suspend fun smapiTicketHistoryInfoGetApiRequest(requestDto: TicketHistoryInfoGetRequestDto): ResponseResult<TicketHistoryInfoGetResponseDto>

    /**
     * 抽選履歴取得API
     */
    suspend fun smapiLotHistoryInfoGetApiRequest(requestDto: LotHistoryInfoGetRequestDto): ResponseResult<LotHistoryInfoGetResponseDto>

    /**
     * 申込中一覧取得API
     */
    suspend fun smapiLotRlsInfoGetApiRequest(requestDto: RlsInfoGetRequestDto): ResponseResult<RlsInfoGetResponseDto>

    /**
     * 公演詳細情報取得API
     */
    suspend fun smapiRlsInfoGetApiRequest(requestDto: RlsInfoGetRequestDto): ResponseResult<RlsInfoGetResponseDto>

    /**
     * イベントページリンク情報取得API
     */
    suspend fun smapiEventLinkInfoGetApiRequest(requestDto: EventLinkInfoGetRequestDto): ResponseResult<EventLinkInfoGetResponseDto>

    /**
     * お気に入りアーティスト取得API
     */
    suspend fun smapiFavoriteArtistGetApiRequest(requestDto: FavoriteArtistGetRequestDto): ResponseResult<FavoriteArtistGetResponseDto>

    /**
     * お気に入りアーティスト登録API
     */
    suspend fun smapiFavoriteArtistCreateApiRequest(requestDto: FavoriteArtistCreateRequestDto): ResponseResult<FavoriteArtistCreateResponseDto>

    /**
     * お気に入りアーティスト削除API
     */
    suspend fun smapiFavoriteArtistDeleteApiRequest(requestDto: FavoriteArtistDeleteRequestDto): ResponseResult<FavoriteArtistDeleteResponseDto>

    /**
     * 閲覧履歴公演取得API
     */
    suspend fun smapiBrowsingHistoryGetApiRequest(requestDto: BrowsingHistoryRlsGetRequestDto): ResponseResult<BrowsingHistoryRlsGetResponseDto>

    /**
     * アーティスト検索
     */
    suspend fun smapiArtistSearchApiRequest(requestDto: ArtistSearchRequestDto): ResponseResult<ArtistSearchResponseDto>

    /**
     * アーティスト傘下公演情報取得
     */
    suspend fun smapiRlsSearchApiRequest(requestDto: RlsSearchRequestDto): ResponseResult<RlsSearchResponseDto>

    /**
     * ホームTOP取得API
     */
    suspend fun smapiTopContentsGetApiRequest(): ResponseResult<TopContentsGetResponseDto>

    /**
     * ジャンル取得API
     */
    suspend fun smapiTopGenreGetApiRequest(): ResponseResult<TopGenreGetResponseDto>

    /**
     * 先着TOP取得API
     */
    suspend fun smapiTopLmtRlsListGetApiRequest(): ResponseResult<TopLmtRlsListGetResponseDto>

    /**
     * TODO取得
     */
    suspend fun smapiTodoListGetApiRequest(requestDto: TodoListGetRequestDto): ResponseResult<TodoListGetResponseDto>

    /**
     * クローク販売状況取得
     */
    suspend fun smapiCloakResaleEntryGetApiRequest(requestDto: CloakResaleEntryGetRequestDto): ResponseResult<CloakResaleEntryGetResponseDto>
}
