package jp.co.lanvavio.ticketpia.domain.model

import jp.co.lanvavio.ticketpia.domain.model.database.BrowsingHistory

/**
 * 閲覧履歴情報
 */
data class DisplayBrowsingHistoryInfo (
    // EC閲覧履歴
    val history: BrowsingHistory,
    // 表示順
    val dispOrder: Int,
    // 検索した在庫の発売ステータス
    val releaseStatuses: List<String>,
    // 興行名
    val rlsNm: String,
    // 会場名
    val venueNm: String,
    // 公演期間
    val perfTerm: String? = null,
    // 希望落選直前にWEB発券のみ可フラグ
    val saleOnPlsWeb: Boolean? = false,
    // 特典付チケットWEB発券のみ可フラグ
    val saleOnSpeWeb: Boolean? = false

)
