/*
 * Declares two factory methods, each returning a newly built key string.
 */
package jp.co.lanvavio.ticketpia.domain.model

/**
 * 暗号鍵
 */
interface IAuthKey {
    fun createCodeVerifier(): String
    fun createCommonKey(): String
}
