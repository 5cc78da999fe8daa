package jp.co.lanvavio.ticketpia.domain.model.api.topLmtRlsListGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * TOP｜限定公開イベント一覧取得 API のレスポンス DTO.
 *
 * [TopLmtRlsInfoResponse] の `result` 位置に本クラスがくる。
 */
@JsonClass(generateAdapter = true)
@Serializable
data class TopLmtRlsListGetResponseDto(
    val topLmtRlsList: List<TopLmtRlsInfo>,
)
