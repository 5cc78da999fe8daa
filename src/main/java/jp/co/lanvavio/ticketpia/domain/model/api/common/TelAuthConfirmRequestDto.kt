/*
 * Holds the phone-number authentication session ID and phone number sent in a request,
 * serializable by both kotlinx.serialization and Moshi.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TelAuthConfirmRequestDto(
    /**
     * 電話番号認証セッションID
     */
    val telAuthSessionId: String,

    /**
     * 電話番号
     */
    val telNo: String,
) : IRequestDto
