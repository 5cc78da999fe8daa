/*
 * Request payload that both Moshi, through a generated adapter, and kotlinx.serialization can
 * convert, typed as IRequestDto.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

/**
 * Only kw and locator must be supplied; every list and string filter defaults to null when left
 * out.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class RlsSearchRequestDto(
    val kw:String,
    val lg: List<String>? = null,
    val sg:List<String>? = null,
    val rg:List<String>? = null,
    val pf: List<String>? = null,
    val pfd:String? = null,
    val ptd:String? = null,
    val perfIn: String? = null,
    val includeSaleEnd: String? = null,
    val locator: Int,
) : IRequestDto
