/*
 * Holds a suggest reply for Moshi and kotlinx.serialization; the header is required and response
 * defaults to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.suggest

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SuggestResponse(
    val responseHeader: SuggestResponseHeader,
    val response: SuggestResponseResult? = null,
)
