package jp.co.lanvavio.ticketpia.domain.model

import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.SaleSeatInfo

/**
 * 在庫席種情報
 */
class CompactStokingSeatKindInfo(
    /** 公演コード */
    val perfCd: String,
    /** 座席種別コード */
    val stkStkndCd: String,
    /** 販売状況タイプ */
    val saleStatusType: String?,
    /** 販売状況表示 */
    val saleStatusNm: String?,
    /** 購入上限枚数 */
    val numsTktLmt: Int,
    /** 座席タイプ */
    val seatType: String? = null,
    /** 転売制限パターンタイプ */
    val tenbaiLmtPtnTyp: String? = null,
    /** ゾーンコード */
    val zoneCd: String? = null,
    /** ゾーン名称 */
    val zoneNm: String? = null,
    /** 空席一覧 */
    val saleSeatList: List<SaleSeatInfo>?
)
