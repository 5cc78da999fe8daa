/*
 * Produces random values for authentication: a 16-character common key and a UUID string used as
 * the code verifier.
 */
package jp.co.lanvavio.ticketpia.domain.model

import java.util.UUID

import kotlin.text.Charsets

class AuthKey : IAuthKey {

    /**
     * 共通鍵生成
     */
    override fun createCommonKey(): String =
        with(UUID.randomUUID().toString().replace("-", "").toByteArray(Charsets.UTF_8)) {
            // A dashless UUID has 32 hex characters, each one UTF-8 byte, so the first 16 bytes
            // decode to 16 characters.
            String(this, 0, 16, Charsets.UTF_8)
        }

    /**
     * コードベリファイア生成
     */
    override fun createCodeVerifier(): String = UUID.randomUUID().toString()
}
