package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 電話認証確認APIのレスポンスのresult内容
 *
 * @property telAuthSts 電話認証ステータス
 */
@Serializable
@JsonClass(generateAdapter = true)
data class TelAuthConfirmResponseDto(
    val telAuthSts: Int
)
