/*
 * Holds one entry of the topLmtRlsListGet response; mttlNm must always be present, while every
 * other field may be absent and then defaults to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topLmtRlsListGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TopLmtRlsInfo(
    //イベントコード
    val eventCd: String? = null,
    //公演コード
    val rlsCd: String? = null,
    //ロットコード
    val lotRlsCd: String? = null,
    //イベントにつく取引タイトル
    val mttlNm: String,
    //イベントにつくカラー画像URL
    val imageUrl: String? = null,
    //販売日程などを含めた短いキャッチコピー
    val shortCatch: String? = null,
    //販売日程などを含めた詳細のキャッチコピー
    val imageCmnt: String? = null,
)
