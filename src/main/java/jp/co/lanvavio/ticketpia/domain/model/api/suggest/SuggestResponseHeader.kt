/*
 * Status and message list of a suggest response, decodable by Moshi or kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.suggest

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SuggestResponseHeader (
    val status: String,
    val message: List<String>
)
