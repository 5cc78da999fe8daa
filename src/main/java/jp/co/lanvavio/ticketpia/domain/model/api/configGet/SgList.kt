/*
 * Pairs a required sgValue string with its sgLabel, for Moshi and kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SgList(
    val sgValue: String,
    val sgLabel: String
)
