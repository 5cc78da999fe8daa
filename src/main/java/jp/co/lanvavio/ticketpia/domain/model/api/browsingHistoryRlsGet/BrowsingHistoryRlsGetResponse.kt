/*
 * Carries an API reply as a code string plus an optional result object.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.browsingHistoryRlsGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Both kotlinx.serialization and Moshi's generated adapter can decode this, and a missing result
 * becomes null.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class BrowsingHistoryRlsGetResponse(
    val code: String,
    val result: BrowsingHistoryRlsGetResponseDto? = null
)
