/*
 * Holds a suggest result with two Int fields and an items object, marked for both Moshi and
 * kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.suggest

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SuggestResponseResult(

    val available: Int,

    val returned: Int,

    val items: SuggestResponseItems
)
