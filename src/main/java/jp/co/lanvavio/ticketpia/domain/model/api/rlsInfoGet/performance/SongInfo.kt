/*
 * Holds a required song title and an optional artist name, usable with both kotlinx.serialization
 * and Moshi.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class SongInfo (
    val songTitle: String,
    val artistNm:  String?
)
