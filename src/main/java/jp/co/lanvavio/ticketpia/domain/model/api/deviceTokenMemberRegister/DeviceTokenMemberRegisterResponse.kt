/*
 * Response body with one non-null code string, usable by both Moshi and kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.deviceTokenMemberRegister

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class DeviceTokenMemberRegisterResponse constructor(
    val code:String
)
