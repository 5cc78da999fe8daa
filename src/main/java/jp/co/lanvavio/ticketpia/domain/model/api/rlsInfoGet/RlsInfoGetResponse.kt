package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

// -------------------------------------------------------------------
// response
// -------------------------------------------------------------------

@JsonClass(generateAdapter = true)
@Serializable
data class RlsInfoGetResponse(
    val code: String,
    val result: RlsInfoGetResponseDto? = null
)
