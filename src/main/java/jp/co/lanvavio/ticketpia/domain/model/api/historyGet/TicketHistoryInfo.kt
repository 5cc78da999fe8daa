package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 履歴取得APIの
 * ticketHistoryInfoListのmodel
 * */
@JsonClass(generateAdapter = true)
@Serializable
data class TicketHistoryInfo(
    /** 公演名 */
    val eventTitle: String,
    /** 購入ステータス */
    val dealStatus: String,
    /** 購入ステータス表示文字列 */
    val dealStatusDisp: String,
    /** 取消表示フラグ */
    val trmvldFlg: Boolean,
    /** 公演日時 */
    val perfDaDisp: String,
    /** 会場名称 */
    val venueNm: String? = null,
    /** 会場コード */
    val venueCd: String? = null,
    /** 会場マップ表示フラグ */
    val venuePageFlg: String? = null,
    /** 購入番号暗号化 */
    val dealSeqEnCd: String,
    /** 決済番号 */
    val paymentNumber: String? = null,
    /** 引き換え番号 */
    val tktExchngNo: String? = null,
    /** 予約・発券方法 */
    val stlPlaceDisp: String? = null,
    /** 発券方法 */
    val ptktPlaceDisp: String? = null,
    val payTlamtDisp: String? = null,
    /** 精算発券期限日 */
    val stlmntTrmvldDtDisp: String? = null,
    val resaleActEntryType: String,
    val resaleActDateDisp: String? = null,
    val stkndInfoList: List<HistoryStkndInfo>
)
