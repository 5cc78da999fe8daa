/*
 * One suggest entry, a word with two URLs, a link flag and a label, decodable by Moshi or
 * kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.suggest

import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SuggestResponseItem(
    val word: String,
    @SerialName("url_pc")
    val urlPc: String,
    @SerialName("url_sp")
    val urlSp: String,
    @SerialName("link_flg")
    val linkFlg: String,
    val label: String
)
