/*
 * Wraps three requests keyed by the same lotRlsCd: release info, resale entry info and linked
 * event info. Each method builds its request DTO from that code alone and returns the helper's
 * ResponseResult unchanged. No state is kept per instance; only the companion field holds data
 * between calls.
 */
package jp.co.lanvavio.ticketpia.presentation.action

import jp.co.lanvavio.ticketpia.data.helper.IRequestHelper
import jp.co.lanvavio.ticketpia.data.helper.RequestHelper
import jp.co.lanvavio.ticketpia.domain.model.LotRlsEntryInfo
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet.CloakResaleEntryGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet.CloakResaleEntryGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet.EventLinkInfoGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet.EventLinkInfoGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.RlsInfoGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.RlsInfoGetResponseDto

class LotRlsAction (
    private val requestHelper: IRequestHelper = RequestHelper()
) {

    // エントリー情報の一時保存用
    companion object {
        /**
         * Kept in the companion object, so one value is shared by every LotRlsAction instance and
         * lasts until reassigned; null means nothing is stored.
         */
        var tmpLotRlsEntryInfo: LotRlsEntryInfo? = null
    }

    // リリース情報
    suspend fun fetchLotRlsContents(lotRlsCd: String): ResponseResult<RlsInfoGetResponseDto> {
        val body = RlsInfoGetRequestDto(lotRlsCd = lotRlsCd)
        // Success and failure are both returned as they come, with no session ID written back.
        return requestHelper.smapiLotRlsInfoGetApiRequest(body)
    }

    // リセール出品情報
    suspend fun fetchResale(lotRlsCd: String): ResponseResult<CloakResaleEntryGetResponseDto> {
        val body =  CloakResaleEntryGetRequestDto(lotRlsCd = lotRlsCd)
        return requestHelper.smapiCloakResaleEntryGetApiRequest(body)
    }

    // 他のチケット
    suspend fun fetchOtherTicket(lotRlsCd: String): ResponseResult<EventLinkInfoGetResponseDto> {
        val body = EventLinkInfoGetRequestDto(lotRlsCd = lotRlsCd)
        return requestHelper.smapiEventLinkInfoGetApiRequest(body)
    }


}
