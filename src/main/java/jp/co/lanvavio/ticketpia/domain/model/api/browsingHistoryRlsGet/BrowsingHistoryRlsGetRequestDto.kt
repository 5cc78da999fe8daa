/*
 * Holds a request body with three optional string codes that default to null and a required
 * integer dispOrder, serializable with both kotlinx.serialization and Moshi.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.browsingHistoryRlsGet

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class BrowsingHistoryRlsGetRequestDto(
    val eventCd: String? = null,
    val rlsCd: String? = null,
    val lotRlsCd: String? = null,
    val dispOrder: Int,
) : IRequestDto
