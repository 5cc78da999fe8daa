/*
 * Holds a genre's value and label with its SgList entries, for Moshi and kotlinx serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class Genre(
    val lgValue: String,
    val lgLabel: String,
    val sgList: List<SgList>
)
