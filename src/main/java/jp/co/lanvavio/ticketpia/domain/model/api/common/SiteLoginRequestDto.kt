/*
 * Request body with a nullable session id and an optional update flag that defaults to null,
 * usable with both Moshi and kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SiteLoginRequestDto(
    val globalSessionId: String?,

    val globalSessionUpdateFlag: Boolean? = null
) : IRequestDto
