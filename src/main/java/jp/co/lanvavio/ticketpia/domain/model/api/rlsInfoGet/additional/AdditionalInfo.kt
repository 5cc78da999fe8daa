package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.additional

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 補足情報（additionalInfo）
 */
@JsonClass(generateAdapter = true)
@Serializable
public data class AdditionalInfo(
    // 決済方法種別
    public val stlmntMtdList: List<String>? = null,
    // 決済方法補足情報
    public val stlmntMtdCmtList: List<String>? = null,
    // 決済方法補足情報リンク
    public val stlmntMtdHelpUrl: String,
    // 発券方法種別
    public val dlvryMtdTypList: List<DeliveryMethodInfo>? = null,
    // 発券方法補足情報リンク
    public val dlvryMtdHelpUrl: String,
    // 発券方法補足情報
    public val dlvryMtdCmtList: List<String>? = null,
    // 諸費用種別
    public val miscChargeList: List<String>? = null,
    // 諸費用補足情報リンク
    public val chargeHelpUrl: String,
    // ぴあコード
    public val piaCd: String? = null,
    // 電話購入情報
    public val telPurchaseList: List<TelPurchaseInfo>? = null,
    // 電話購入注意事項
    public val telPurchaseCmt: String? = null,
    // 店頭購入情報種別
    public val shopPurchaseList: List<String>? = null,
    // 店頭購入情報補足情報リンク
    public val shopPurchaseHelpUrl: String? = null,
)
