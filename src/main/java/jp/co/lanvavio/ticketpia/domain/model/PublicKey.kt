/*
 * Holds a key value string together with its version string.
 */
package jp.co.lanvavio.ticketpia.domain.model

data class PublicKey(

    /** 値 */
    var value: String,

    /** バージョン */
    var version: String

)
