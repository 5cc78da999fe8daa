/*
 * Request body holding a nullable session id, a crypted key, its key version and a start-up flag,
 * serializable by kotlinx.serialization and Moshi.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class AppTokenUpdateRequestDto (
    val globalSessionId: String?,
    val cryptedMutualKey: String,
    val publicKeyVersion: String,
    val appStartUpFlag: Boolean
) : IRequestDto
