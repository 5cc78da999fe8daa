/*
 * Response with a required code and an optional result that defaults to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class AppTokenUpdateResponse(
    val code: String,
    val result: AppTokenUpdateResponseDto? = null
)
