package jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 新着情報取得APIのレスポンス
 */
@Serializable
@JsonClass(generateAdapter = true)
data class NewInformationGetResponse(
    val code: String,
    val result: NewInformationGetResponseDto? = null
)
