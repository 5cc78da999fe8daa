/*
 * Pairs a value string with a label string, for Moshi and kotlinx serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class PerfIn(
    val value: String,
    val label: String
)
