/*
 * Holds a value, a label and its prefecture values, for Moshi or kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class Area(
    val value: String,
    val label: String,
    val prefectureValues: List<String>
)
