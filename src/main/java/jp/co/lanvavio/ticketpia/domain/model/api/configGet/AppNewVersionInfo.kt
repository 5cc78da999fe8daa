/*
 * Carries a version string and the updNstyFlag boolean, serializable by Moshi and
 * kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class AppNewVersionInfo(
    val version: String,
    val updNstyFlag: Boolean,
)
