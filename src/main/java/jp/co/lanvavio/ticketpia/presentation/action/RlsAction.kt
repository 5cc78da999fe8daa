/*
 * Wraps two release requests: fetchRlsContents sends an event code and a release code, and
 * fetchResale sends only an event code. Each builds its request DTO and returns the helper's
 * result unchanged. Unlike the other actions, no global session id is read or stored. When no
 * helper is passed in, a new RequestHelper is created.
 */
package jp.co.lanvavio.ticketpia.presentation.action

import jp.co.lanvavio.ticketpia.data.helper.IRequestHelper
import jp.co.lanvavio.ticketpia.data.helper.RequestHelper
import jp.co.lanvavio.ticketpia.domain.model.RlsEntryInfo
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet.CloakResaleEntryGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet.CloakResaleEntryGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.RlsInfoGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.RlsInfoGetResponseDto

class RlsAction(private val requestHelper: IRequestHelper = RequestHelper()) {

    companion object {
        /**
         * Held in the companion, so the value is shared by all instances and stays set after any
         * one instance is gone.
         */
        var tmpRlsEntryInfo : RlsEntryInfo? = null
    }

    suspend fun fetchRlsContents(eventCd: String?, rlsCd: String?): ResponseResult<RlsInfoGetResponseDto> {
        val request = RlsInfoGetRequestDto(
            eventCd = eventCd,
            rlsCd = rlsCd,
        )
        return requestHelper.smapiRlsInfoGetApiRequest(requestDto = request)
    }

    suspend fun fetchResale(eventCd: String?): ResponseResult<CloakResaleEntryGetResponseDto> {
        val request = CloakResaleEntryGetRequestDto(
            eventCd = eventCd,
        )
        return requestHelper.smapiCloakResaleEntryGetApiRequest(requestDto = request)
    }
}
