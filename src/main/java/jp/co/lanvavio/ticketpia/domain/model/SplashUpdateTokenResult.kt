/*
 * Pairs a splash token-update status with a login id that may be null.
 */
package jp.co.lanvavio.ticketpia.domain.model

import jp.co.lanvavio.ticketpia.data.constant.Constants

class SplashUpdateTokenResult(
    var status: Constants.SplashStatus,
    var loginId: String?
)
