package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

/**
 * お気に入りアーティスト情報取得
 */
@Serializable
@JsonClass(generateAdapter = true)
data class FavoriteArtistGetRequestDto(
    val globalSessionId: String?,
    val infoTyp: Int? = 1,
    val locator: String? = null
) : IRequestDto
