/*
 * Wraps the request helper's calls for the top screen: favourite artists, recently viewed
 * products, recommended contents, recommended genres and products open for application. Each
 * suspend method sends one request and turns the helper's result into the value the caller needs,
 * returning a Failure unchanged. Two methods do more than pass data along. fetchFavoriteArtist
 * writes the returned global session id back into AppSettings. fetchTopContent refills
 * topContentsList, whose entries getTopContentType sorts into a screen type by their transition
 * type.
 */
package jp.co.lanvavio.ticketpia.presentation.action

import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.helper.IRequestHelper
import jp.co.lanvavio.ticketpia.data.helper.RequestHelper
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.browsingHistoryRlsGet.BrowsingHistoryRlsGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.browsingHistoryRlsGet.BrowsingHistoryRlsGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.ArtistInfo
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.FavoriteArtistGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.FavoriteArtistGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet.TopContentsGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet.TopContentsInfo
import jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet.TopGenreGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.topLmtRlsListGet.TopLmtRlsListGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory

/**
 *　お気に入り
 *　最近見た商品
 *　お勧めコンテンツ
 *　お勧めジャンル
 *　受付中商品
 */
class TopAction (
    private val requestHelper: IRequestHelper = RequestHelper()
){

    /**
     * Cleared at the start of every fetchTopContent call and refilled only on success, so after a
     * failed fetch it is empty instead of holding the previous contents.
     */
    var topContentsList: ArrayList<TopContentsInfo> = arrayListOf()

    suspend fun fetchFavoriteArtist(): ResponseResult<List<ArtistInfo>> {
        // お気に入りアーティスト取得
        val request = FavoriteArtistGetRequestDto(
            globalSessionId = AppSettings.get().globalSessionId
        )
        // Only the artist list is returned to the caller on success; the rest of the response is
        // used just for its session id.
        return when (val result = requestHelper.smapiFavoriteArtistGetApiRequest(request)){
            is ResponseResult.Success -> {
                // The session id from the response replaces the stored one before returning, so
                // later requests read the updated id. On failure the stored id is left as it was.
                AppSettings.get().globalSessionId = result.get().globalSessionId
                ResponseResult.Success(result.get().artistList)
            }
            is ResponseResult.Failure -> { result }
        }
    }

    /* 最近見た商品と最近チェックした枚数/WEB申込について */
    suspend fun fetchBrowsingHistories(index: Int, history: BrowsingHistory): ResponseResult<BrowsingHistoryRlsGetResponseDto> {
        // 最近見た商品と最近チェックした枚数
        val request = BrowsingHistoryRlsGetRequestDto(
            eventCd = history.eventCd,
            rlsCd = history.rlsCd,
            lotRlsCd = history.lotRlsCd,
            dispOrder = index
        )
        // The caller's index goes out as dispOrder; the history row only supplies the event,
        // release and lot release codes.
        return when (val result = requestHelper.smapiBrowsingHistoryGetApiRequest(request)){
            is ResponseResult.Success -> { ResponseResult.Success(result.get()) }
            is ResponseResult.Failure -> { result }
        }
    }

    /*
     お勧めコンテンツ
     */
    suspend fun fetchTopContent(): ResponseResult<TopContentsGetResponseDto> {
        // トップコンテンツ取得
        topContentsList.clear()
        return when (val result = requestHelper.smapiTopContentsGetApiRequest()){
            is ResponseResult.Success -> {
                // The list is cast, not copied, so topContentsList and the returned DTO refer to
                // the same list instance.
                topContentsList = result.get().topContentsList as ArrayList<TopContentsInfo>
                ResponseResult.Success(result.get())
            }
            is ResponseResult.Failure -> { result }
        }
    }

    suspend fun fetchTopGenreGet(): ResponseResult<TopGenreGetResponseDto> {
        // おすすめジャンル
        return when (val result = requestHelper.smapiTopGenreGetApiRequest()){
            is ResponseResult.Success -> {
                // Success is rewrapped with the same body, so callers get the full response. The
                // same pattern is used for the open-for-application list below.
                ResponseResult.Success(result.get())
            }
            is ResponseResult.Failure -> { result }
        }
    }

    suspend fun fetchTopLmtRlsListGet(): ResponseResult<TopLmtRlsListGetResponseDto> {
        // 受付中商品一覧
        return when (val result = requestHelper.smapiTopLmtRlsListGetApiRequest()){
            is ResponseResult.Success -> {
                ResponseResult.Success(result.get())
            }
            is ResponseResult.Failure -> { result }
        }
    }

    /**
     * Compares transitionTyp with each constant's value in the order written and returns the first
     * match. A type that matches none of the six values, for example one added on the server side,
     * becomes ERROR instead of throwing.
     */
    fun getTopContentType(info: TopContentsInfo): Constants.TopContentType {
        val type = info.transitionInfo.transitionTyp
        return when{
            type == Constants.TopContentType.ARTIST.value -> Constants.TopContentType.ARTIST
            type == Constants.TopContentType.EVENT_BUNDLE.value -> Constants.TopContentType.EVENT_BUNDLE
            type == Constants.TopContentType.EVENT.value -> Constants.TopContentType.EVENT
            type == Constants.TopContentType.LOT_RLS.value -> Constants.TopContentType.LOT_RLS
            type == Constants.TopContentType.RLS.value -> Constants.TopContentType.RLS
            type == Constants.TopContentType.WEBVIEW.value -> Constants.TopContentType.WEBVIEW
            else -> { Constants.TopContentType.ERROR }
        }
    }

}
