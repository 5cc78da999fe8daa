package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 電話認証確認APIのレスポンス
 *
 * @property code レスポンスコード
 * @property result 電話認証確認結果
 */
@Serializable
@JsonClass(generateAdapter = true)
data class TelAuthConfirmResponse(
    val code: String,
    val result: TelAuthConfirmResponseDto?
)
