/*
 * Wraps the list of suggestion items found under the JSON key "item", for both Moshi and
 * kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.suggest

import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SuggestResponseItems(
    @SerialName("item")
    val item: List<SuggestResponseItem>
)
