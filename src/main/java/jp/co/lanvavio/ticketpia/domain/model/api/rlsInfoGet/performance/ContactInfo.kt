package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 連絡先情報DTO
 */
@JsonClass(generateAdapter = true)
@Serializable
data class ContactInfo(
    val nm: String, // 名前
    val telNumber: String, // 電話番号
    val cmt: String? = null // コメント
)
