/*
 * Holds the optional subtitle and body text of one notice, both defaulting to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.notice

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class OtherNoticeInfo(
    val subttl: String? = null,
    val body: String? = null
)
