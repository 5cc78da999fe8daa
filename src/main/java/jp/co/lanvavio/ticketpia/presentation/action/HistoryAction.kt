/*
 * Pages through two history lists, ticket history and proposal history, fetched through the
 * request helper. Each list has a first-page method that resets paging and replaces the stored
 * list, and an add method that continues from the stored locator and appends to it. Both kinds
 * share one isLoading flag and one locator field. Every successful fetch writes the returned
 * globalSessionId back into AppSettings before the result is passed on.
 */
package jp.co.lanvavio.ticketpia.presentation.action

import jp.co.lanvavio.ticketpia.data.helper.IRequestHelper
import jp.co.lanvavio.ticketpia.data.helper.RequestHelper
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.LotHistoryInfoGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.LotHistoryInfoGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.PrpslHistoryInfo
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.TicketHistoryInfo
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.TicketHistoryInfoGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.historyGet.TicketHistoryInfoGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings

class HistoryAction(
    private val requestHelper: IRequestHelper = RequestHelper()
) {
    /**
     * While true, every get or add method returns null without sending a request; it is set back
     * to false once a response arrives, whether success or failure.
     */
    var isLoading = false
    /**
     * Position of the next page: fetches send 1 when it is null, and the add methods do nothing
     * while it is null.
     */
    var locator: Int? = null

    /**
     * Builds the request from the current session ID and locator, so the caller must set locator
     * before calling.
     */
    private suspend fun fetchTicketHistory(): ResponseResult<TicketHistoryInfoGetResponseDto> {
        val requestDto = TicketHistoryInfoGetRequestDto(
            globalSessionId = AppSettings.get().globalSessionId,
            locator = locator ?: 1
        )
        return when (val result = requestHelper.smapiTicketHistoryInfoGetApiRequest(requestDto)) {
            // 成功時はglobalSessionIdを更新
            is ResponseResult.Success -> {
                AppSettings.get().globalSessionId = result.get().globalSessionId
                result
            }
            is ResponseResult.Failure -> result
        }
    }

    var resultTicketHistoryInfo: ArrayList<TicketHistoryInfo> = arrayListOf()
    /**
     * Returns null only when a load is already running; otherwise it returns the response, success
     * or failure.
     */
    suspend fun getTicketHistory(): ResponseResult<TicketHistoryInfoGetResponseDto>?   {
        if (isLoading) return null
        isLoading = true
        // Clearing the locator makes the fetch send 1, so a leftover locator such as 3 from
        // earlier paging becomes a request for the first page.
        locator = null
        val response = fetchTicketHistory()
        when(response){
            is ResponseResult.Success -> {
                isLoading = false
                // The response's nextLocator drives the next add call; if it is null,
                // addTicketHistoryInfo returns null from then on.
                locator = response.data.nextLocator
                // Replaces the whole list, dropping pages added earlier.
                resultTicketHistoryInfo = response.data.ticketHistoryList
            }
            is ResponseResult.Failure -> {
                // On failure the locator stays null (cleared above), so no add call can follow
                // until a get succeeds.
                isLoading = false
            }
        }
        return response
    }

    suspend fun addTicketHistoryInfo(showLoadingIndicator: () -> Unit): ResponseResult<TicketHistoryInfoGetResponseDto>? {
        if (isLoading) return null
        // Without a next-page position there is nothing more to load.
        if (locator == null) return null
        // Called only after both guards pass, just before the request starts.
        showLoadingIndicator()
        isLoading = true
        val response = fetchTicketHistory()
        when(response){
            is ResponseResult.Success -> {
                isLoading = false
                locator = response.data.nextLocator
                resultTicketHistoryInfo.addAll(response.data.ticketHistoryList)
            }
            is ResponseResult.Failure -> {
                // The locator keeps its old value, so a later add call asks for the same page
                // again.
                isLoading = false
            }
        }
        return response
    }

    /**
     * Same request building and session ID update as fetchTicketHistory, using the lot history
     * endpoint.
     */
    private suspend fun fetchLotTicketHistory(): ResponseResult<LotHistoryInfoGetResponseDto> {
        val requestDto = LotHistoryInfoGetRequestDto(
            globalSessionId = AppSettings.get().globalSessionId,
            locator = locator ?: 1
        )
        return when (val result = requestHelper.smapiLotHistoryInfoGetApiRequest(requestDto)) {
            // 成功時はglobalSessionIdを更新
            is ResponseResult.Success -> {
                AppSettings.get().globalSessionId = result.get().globalSessionId
                result
            }
            is ResponseResult.Failure -> result
        }
    }

    var resultPrpslHistoryInfo: ArrayList<PrpslHistoryInfo> = arrayListOf()
    /**
     * Same steps as getTicketHistory, applied to the proposal history list.
     */
    suspend fun getLotTicketHistory(): ResponseResult<LotHistoryInfoGetResponseDto>? {
        if (isLoading) return null
        isLoading = true
        locator = null
        val response = fetchLotTicketHistory()
        when(response){
            is ResponseResult.Success -> {
                isLoading = false
                locator = response.data.nextLocator
                resultPrpslHistoryInfo = response.data.prpslHistoryList
            }
            is ResponseResult.Failure -> {
                isLoading = false
            }
        }
        return response
    }

    /**
     * Same guards and paging as addTicketHistoryInfo, appending to the proposal history list.
     */
    suspend fun addLotTicketHistory(showLoadingIndicator: () -> Unit): ResponseResult<LotHistoryInfoGetResponseDto>? {
        if (isLoading) return null
        if (locator == null) return null
        showLoadingIndicator()
        isLoading = true
        val response = fetchLotTicketHistory()
        when(response){
            is ResponseResult.Success -> {
                isLoading = false
                locator = response.data.nextLocator
                resultPrpslHistoryInfo.addAll(response.data.prpslHistoryList)
            }
            is ResponseResult.Failure -> {
                isLoading = false
            }
        }
        return response
    }
}
