package jp.co.lanvavio.ticketpia.domain.model

import com.squareup.moshi.JsonClass

/**
 * ご希望発券枚数選択画面へ渡すデータ
 */
@JsonClass(generateAdapter = true)
class LotRlsEntryData(
    // 興行コード
    val eventCd: String,
    // システム予約／公演コード
    val perfCd: String,
    // 椅子席テーブル／座席区分コード
    val stkSeatCd: String,
    // 座席種別コード
    val slStkndCd: String,
    // 選択した発売席の情報リスト
    val seatList: List<SelectedSaleSeatInfo>
)
