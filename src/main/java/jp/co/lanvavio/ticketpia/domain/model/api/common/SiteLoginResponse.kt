/*
 * Login reply envelope holding a code string and an optional result that defaults to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class SiteLoginResponse(
    val code: String,
    val result: SiteLoginResponseDto? = null
)
