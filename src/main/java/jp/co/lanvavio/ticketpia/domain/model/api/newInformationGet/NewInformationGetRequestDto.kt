package jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet

import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

/**
 * 新着情報取得APIのリクエスト
 * @param globalSessionId グローバルセッションID
 * @param locator 次ページの取得位置
 */
@Serializable
data class NewInformationGetRequestDto(
    val globalSessionId: String? = null,
    val locator: String? = null
) : IRequestDto
