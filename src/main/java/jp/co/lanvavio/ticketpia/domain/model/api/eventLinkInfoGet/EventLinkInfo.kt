package jp.co.lanvavio.ticketpia.domain.model.api.eventLinkInfoGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * イベントページリンク情報
 * @param mttlNm タイトル
 * @param img 画像URL
 * @param imgCredit 画像クレジット
 * @param url リンク先URL
 * @param perfDate 公演日
 * @param prefectureNm 都道府県名
 */
@Serializable
@JsonClass(generateAdapter = true)
data class EventLinkInfo(
    val mttlNm: String,
    val img: String? = null,
    val imgCredit: String,
    val url: String,
    val perfDate: String,
    val prefectureNm: String
)
