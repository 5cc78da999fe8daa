package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 席種情報.
 * 
 * 席種コード、販売状態、購入制限、ゾーンリスト、販売座席リストを保持します。
 * 
 * 使用例:
 * ```
 * val stokingSeatKind = StokingSeatKindInfo(
 *     stkStkndCd = "ST001",
 *     saleStatusType = "1",
 *     numsTktLmt = 10
 * )
 * ```
 * 
 * @property stkStkndCd 席種コード（必須）
 * @property saleStatusType 販売状態区分コード
 * @property saleStatusNm 販売状態区分名称
 * @property numsTktLmt 購入制限枚数（必須）
 * @property seatType 席種区分
 * @property tenbaiLmtPtnTyp 転売制限パターン区分
 * @property zoneList ゾーン情報リスト
 * @property saleSeatList 販売座席リスト
 */
@JsonClass(generateAdapter = true)
@Serializable
data class StokingSeatKindInfo(
    val stkStkndCd: String, // 席種コード
    val saleStatusType: String? = null, // 販売状態区分コード
    val saleStatusNm: String? = null, // 販売状態区分名称
    val numsTktLmt: Int, // 購入制限枚数
    val seatType: String? = null, // 席種区分
    val tenbaiLmtPtnTyp: String? = null, // 転売制限パターン区分
    val zoneList: List<ZoneInfo>? = null, // ゾーン情報リスト
    val saleSeatList: List<SaleSeatInfo>? = null // 販売座席リスト
)
