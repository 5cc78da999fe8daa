/*
 * Mutable holder for the values of an authentication flow, with each field starting as an empty
 * string until filled in.
 */
package jp.co.lanvavio.ticketpia.domain.model

data class AuthInfo(
    var codeVerifier: String = "",
    var codeChallenge: String = "",
    var authSessionId: String = "",
    var telAuthSessionId: String = "",
    var telNo: String = "",
    var idToken: String = "",
    var pubKey: String = "",
    var pubKeyVersion: String = "",
    var commonKey: String = "",
    var mid: String = "",
    var appToken: String = ""
)
