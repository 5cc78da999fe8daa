/*
 * Turns whichever of six optional string codes are set into query parameters by reflecting over
 * the object passed in, so a new property becomes a new parameter.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable
import kotlin.reflect.full.memberProperties

@JsonClass(generateAdapter = true)
@Serializable
data class RlsInfoGetRequestDto(
    val eventCd: String? = null,
    val rlsCd: String? = null,
    val lotRlsCd: String? = null,
    val perfCd: String? = null,
    val perfDa: String? = null,
    val perfSttm: String? = null,
) : IRequestDto {
    override fun <T : IRequestDto> getQueryParam(
        requestParam: T,
    ): List<Pair<String, String>> {
        val paramList = mutableListOf<Pair<String, String>>()
        requestParam::class.memberProperties.also { properties ->
            properties.forEach { property ->
                property.call(requestParam)?.also {
                    paramList.add(property.name to it.toString())
                }
            }
        }
        return paramList
    }
}
