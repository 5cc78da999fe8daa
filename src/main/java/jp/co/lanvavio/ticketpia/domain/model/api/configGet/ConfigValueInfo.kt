package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 個別のデータ
 */
@JsonClass(generateAdapter = true)
@Serializable
data class ConfigValueInfo(
    val name: String,
    val value: String
)
