/*
 * Holds one zone's required code and name plus an optional sale status type and name, both
 * defaulting to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class ZoneInfo(
    val zoneCd: String, // ゾーンコード
    val zoneNm: String, // ゾーン名
    val saleStatusType: String? = null,
    val saleStatusNm: String? = null
)
