package jp.co.lanvavio.ticketpia.domain.model.api.memberGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * MemberGetのレスポンスDto
 */
@Serializable
@JsonClass(generateAdapter = true)
data class MemberGetResponse(
    val code: String,
    val result: MemberGetResponseDto?,
)
