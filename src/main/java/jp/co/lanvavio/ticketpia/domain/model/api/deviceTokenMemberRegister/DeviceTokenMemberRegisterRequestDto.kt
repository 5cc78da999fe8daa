/*
 * Request body pairing a device token with device name, OS type and OS version; only
 * globalSessionId is optional and defaults to null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.deviceTokenMemberRegister

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto

@JsonClass(generateAdapter = true)
@Serializable
data class DeviceTokenMemberRegisterRequestDto constructor(
    val globalSessionId: String? = null,
    val osTyp: Int,
    val deviceToken: String,
    val deviceName: String,
    val osVer: String
):IRequestDto
