/*
 * Holds the genre, area, prefecture and perfIn lists, serializable by both Moshi and
 * kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class RlsSearchCondition(
    val genre: List<Genre>,
    val area: List<Area>,
    val prefecture: List<PerfIn>,
    val perfIn: List<PerfIn>
)
