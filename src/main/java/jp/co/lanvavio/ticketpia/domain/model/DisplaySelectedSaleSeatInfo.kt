package jp.co.lanvavio.ticketpia.domain.model

import jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance.SaleSeatInfo

// 選択された発売席情報
data class DisplaySelectedSaleSeatInfo(
    // 発売席情報
    val saleSeatInfo: SaleSeatInfo,
    // 選択された発券席数
    val selectCnt: Int
)
