/*
 * Holds the three optional codes sent in a cloak resale entry request. Each one defaults to null
 * and is serialized through Moshi or kotlinx.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class CloakResaleEntryGetRequestDto(
    val eventCd: String? = null,
    val eventBundleCd: String? = null,
    val lotRlsCd: String? = null
): IRequestDto
