/*
 * Describes the outcome of a failed API call and, when it is built, maps the raw response code
 * string to its matching ResponseCodeType constant.
 */
package jp.co.lanvavio.ticketpia.domain.model.api

import jp.co.lanvavio.ticketpia.data.constant.Constants
import jp.co.lanvavio.ticketpia.data.constant.ErrorResultPattern

data class ErrorResult(
    var result: ErrorResultPattern = ErrorResultPattern.ERROR,
    val url: String? = null,
    var responseCodeTypeString: String = Constants.ResponseCodeType.SUCCESS.value,
    var responseCodeType: Constants.ResponseCodeType? = null,
    var loginId: String? = null
) {
    /**
     * Runs only when the object is constructed, copy() included. Changing responseCodeTypeString
     * later does not update responseCodeType. With the defaults the string is SUCCESS's value, so
     * a bare ErrorResult() reports SUCCESS even though result is ERROR. A string that matches no
     * branch leaves responseCodeType as it was passed in, which is null by default. A matching
     * string overrides any responseCodeType passed in.
     */
    init {
        when (responseCodeTypeString) {
            Constants.ResponseCodeType.SUCCESS.value -> responseCodeType = Constants.ResponseCodeType.SUCCESS
            Constants.ResponseCodeType.ERROR_NTMEMB_TELNO_NOT_REGISTERED.value -> responseCodeType = Constants.ResponseCodeType.ERROR_NTMEMB_TELNO_NOT_REGISTERED
            Constants.ResponseCodeType.INVALID_REQUEST_PARAMETER.value -> responseCodeType = Constants.ResponseCodeType.INVALID_REQUEST_PARAMETER
            Constants.ResponseCodeType.INVALID_AUTH_CANCELED.value -> responseCodeType = Constants.ResponseCodeType.INVALID_AUTH_CANCELED
            Constants.ResponseCodeType.INVALID_AUTH_WRONG_PASSWORD.value -> responseCodeType = Constants.ResponseCodeType.INVALID_AUTH_WRONG_PASSWORD
            Constants.ResponseCodeType.INVALID_AUTH_FORGOT_PASSWORD.value -> responseCodeType = Constants.ResponseCodeType.INVALID_AUTH_FORGOT_PASSWORD
            Constants.ResponseCodeType.INVALID_CRYPTED_MUTUAL_KEY.value -> responseCodeType = Constants.ResponseCodeType.INVALID_CRYPTED_MUTUAL_KEY
            Constants.ResponseCodeType.INVALID_LOGIN.value -> responseCodeType = Constants.ResponseCodeType.INVALID_LOGIN
            Constants.ResponseCodeType.INVALID_API_KEY.value -> responseCodeType = Constants.ResponseCodeType.INVALID_API_KEY
            Constants.ResponseCodeType.ERROR_AUTH_GENERAL.value -> responseCodeType = Constants.ResponseCodeType.ERROR_AUTH_GENERAL
            Constants.ResponseCodeType.ERROR_TEL_AUTH_SESSION_NOT_FOUND.value -> responseCodeType = Constants.ResponseCodeType.ERROR_TEL_AUTH_SESSION_NOT_FOUND
            Constants.ResponseCodeType.ERROR_RLS_NOT_FOUND.value -> responseCodeType = Constants.ResponseCodeType.ERROR_RLS_NOT_FOUND
        }
    }
}
