package jp.co.lanvavio.ticketpia.domain.model.api.topLmtRlsListGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * TOP｜限定公開イベント一覧取得 のレスポンスラッパー.
 *
 * @property code 結果コード (必須)
 * @property result 実結果。省略時は null
 */
@JsonClass(generateAdapter = true)
@Serializable
data class TopLmtRlsInfoResponse(
    val code: String,
    val result: TopLmtRlsListGetResponseDto? = null,
)
