package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

/**
 * 購入履歴詳細（抽選）取得 API リクエストクラス
 *
 * @property globalSessionId グローバルセッションID
 * @property locator 局渡し用パラメータ
 */
@Serializable
@JsonClass(generateAdapter = true)
data class LotHistoryInfoGetRequestDto(
    val globalSessionId: String? = null,
    val locator: Int
): IRequestDto
