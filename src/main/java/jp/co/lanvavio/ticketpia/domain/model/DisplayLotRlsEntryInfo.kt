/*
 * Bundles one performance, its stocked seat-kind info and the chosen sale seats with two
 * no-argument callbacks, so a display item can trigger deletion or a seat-kind label change.
 */
package jp.co.lanvavio.ticketpia.domain.model

import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.PerformanceInfo

class DisplayLotRlsEntryInfo(
    // 公演情報
    val perfInfo: PerformanceInfo,
    // 在庫席種情報
    val compactStokingSeatKindInfo: CompactStokingSeatKindInfo,
    // ブロック提案あり席種フラグ
    val entryProposalFlag: Boolean = false,
    // 選択された発売席情報リスト
    val displaySelectedSaleSeatList: List<DisplaySelectedSaleSeatInfo>,
    // 削除コールバック
    val deleteCallback: () -> Unit,
    // 席種ラベル変更コールバック
    val changeLabelCallback: () -> Unit
)
