package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * アーティスト（芸能人など）情報
 *
 * @property artistCd アーティストコード
 * @property artistNm アーティスト名
 * @property artistImageURL アーティスト画像URL
 * @property perfCnt 公演数
 * @property isCancelFavorite お気に入り解除予定かの状態
 */
@JsonClass(generateAdapter = true)
@Serializable
data class ArtistInfo(
    val artistCd: String,
    val artistNm: String,
    val artistImageURL: String? = null,
    val perfCnt: Int,
    val isCancelFavorite: Boolean = false
)
