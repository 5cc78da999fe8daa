package jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

// API CloakResaleEntryGet
@JsonClass(generateAdapter = true)
@Serializable
data class CloakResaleEntryGetResponseDto(
    val resaleEntryInfoList: List<ResaleEntryInfo>, // 譲り予約情報
    val totalCount: Int, // 全件数
    val ctgryProhibitFlag: Boolean,
    val resalePurchaseListUrl: String, // 譲り予約購入リストURL
)
