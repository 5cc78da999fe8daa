package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.additional

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 電話着券専用の購入窓口情報です。
 */
@Serializable
@JsonClass(generateAdapter = true)
data class TelPurchaseInfo(
    val telDispNm: String, //受付窓口
    val telNumber: String, //受付電話番号
    val telRlsStDateTime: String? = null //予約受付開始日時
)
