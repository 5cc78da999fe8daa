/*
 * Response data with two optional fields, cryptedAppToken and telAuthNstyFlg, that default to
 * null, and three required ones: pwdChgFlag, loginId and globalSessionId.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class AppTokenUpdateResponseDto(
    val cryptedAppToken: String? = null,
    val telAuthNstyFlg: Boolean? = null,
    val pwdChgFlag: Boolean,
    val loginId: String,
    val globalSessionId: String
)
