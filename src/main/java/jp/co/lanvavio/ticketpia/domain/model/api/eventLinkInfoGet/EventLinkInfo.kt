package jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 他のチケット（イベントリンク）情報
 */
@Serializable
@JsonClass(generateAdapter = true)
data class EventLinkInfo(
    /** タイトル */
    val mttlNm: String,
    /** 画像URL */
    val img: String? = null,
    /** 画像クレジット */
    val imgCredit: String,
    /** リンク先URL */
    val url: String,
    /** 公演日 */
    val perfDate: String,
    /** 都道府県名 */
    val prefectureNm: String
)
