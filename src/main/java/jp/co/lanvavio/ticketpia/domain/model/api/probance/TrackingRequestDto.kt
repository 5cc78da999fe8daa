/*
 * Holds the fields of one tracking request for JSON serialization by both Moshi and
 * kotlinx.serialization. Every field is nullable and defaults to null, so callers can set any
 * subset.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.probance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TrackingRequestDto(
    var mid: String? = null,
    @Json(name = "event_date")
    var eventDate: String? = null,
    val action: String? = null,
    @Json(name = "reco_event_cd")
    var recommendEventCode: String? = null,
    @Json(name = "event_cd")
    var eventCode: String? = null,
    @Json(name = "rls_cd")
    var rlsCode: String? = null,
    @Json(name = "lot_rls_cd")
    var lotRlsCode: String? = null,
    @Json(name = "search_kw")
    var searchKeyword: String? = null,
    @Json(name = "artist_cd")
    var artistCode: String? = null
)
