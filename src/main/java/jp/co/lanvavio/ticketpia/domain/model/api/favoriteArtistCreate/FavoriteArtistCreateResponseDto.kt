package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistCreate

import kotlinx.serialization.Serializable

/**
 * お気に入りアーティスト登録APIのレスポンス
 * @param globalSessionId グローバルセッションID
 */
@Serializable
data class FavoriteArtistCreateResponseDto(
    val globalSessionId: String
)
