package jp.co.lanvavio.ticketpia.domain.model.api.artistSearch

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

/**
 * アーティスト検索リクエストDto
 * @property kw 検索文字列
 */
@Serializable
@JsonClass(generateAdapter = true)
data class ArtistSearchRequestDto(
  val globalSessionId: String?,
  val kw: String,
  val locator: Int
) : IRequestDto
