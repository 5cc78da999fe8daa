/*
 * Holds one artist entry from an artist search response, where the image URL, title and count
 * default to null when absent.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.artistSearch

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Both Moshi's generated adapter and kotlinx.serialization can decode this class.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class ArtistSearchInfo(
    val artistImageURL: String? = null,

    val artistCd: String,

    val artistNm: String,

    val title: String? = null,

    val canBeMyArtistFlg: Boolean,

    val entryFlg: Boolean,

    val perfCnt: Int? = null,
)
