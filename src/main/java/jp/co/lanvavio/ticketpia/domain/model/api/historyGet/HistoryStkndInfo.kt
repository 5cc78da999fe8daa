package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 履歴情報取得_PTS応援日
 *
 * @property stkndNm PTS応援名
 * @property numDisp 通し
 */
@Serializable
@JsonClass(generateAdapter = true)
data class HistoryStkndInfo(
    val stkndNm: String,
    val numDisp: String
)
