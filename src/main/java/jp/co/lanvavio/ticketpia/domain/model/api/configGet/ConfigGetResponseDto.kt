package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 設定取得のレスポンス
 */
@JsonClass(generateAdapter = true)
@Serializable
data class ConfigGetResponseDto(
    val configValueList: List<ConfigValueInfo>,
    val appNewVerInfo: AppNewVersionInfo? = null
)
