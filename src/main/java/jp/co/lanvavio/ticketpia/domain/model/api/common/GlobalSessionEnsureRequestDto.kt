/*
 * Request body holding an optional global session id, serializable by both Moshi's generated
 * adapter and kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class GlobalSessionEnsureRequestDto(
  val globalSessionId: String?,
) : IRequestDto
