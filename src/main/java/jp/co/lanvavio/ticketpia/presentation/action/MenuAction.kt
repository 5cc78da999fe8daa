/*
 * Builds a member-get request from the stored global session id asking for the name and login id,
 * sends it through the injected request helper, and turns the reply into a MemberInfo. On success
 * the server's session id replaces the stored one before the fields are checked, so even a reply
 * missing a field updates the session.
 */
package jp.co.lanvavio.ticketpia.presentation.action

import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.helper.IRequestHelper
import jp.co.lanvavio.ticketpia.domain.model.MemberInfo
import jp.co.lanvavio.ticketpia.domain.model.api.ErrorResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult.Failure
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult.Success
import jp.co.lanvavio.ticketpia.domain.model.api.memberGet.MemberGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.memberGet.MemberInfoType
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings

class MenuAction(
    private val requestHelper: IRequestHelper
) {
    suspend fun fetchMemberInfo(): ResponseResult<MemberInfo> {
        val request = MemberGetRequestDto(
            globalSessionId = AppSettings.get().globalSessionId,
            infoTypList = listOf(
                MemberInfoType(Constants.MemberInfoType.NAME.value),
                MemberInfoType(Constants.MemberInfoType.LOGIN_ID.value)
            )
        )
        when (val result = requestHelper.smapiMemberGetApiRequest(request)) {
            is Success -> {
                AppSettings.get().globalSessionId = result.data.globalSessionId
                // If name or loginId is null, the return inside the argument list exits the whole
                // function with a Failure holding a default ErrorResult.
                return Success(MemberInfo(
                    name = result.data.name ?: return Failure(ErrorResult()),
                    loginId = result.data.loginId ?: return Failure(ErrorResult())
                ))
            }
            is Failure -> {
                // A failure is passed on unchanged and the stored session id is left as it was.
                return result
            }
        }
    }
}
