/*
 * Holds the API key, numeric OS type, device token, device name and OS version sent to register a
 * device, and can be serialized with either Moshi or kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.deviceTokenRegister

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class DeviceTokenRegisterRequestDto(
    val apiKey: String,
    val osTyp: Int,
    val deviceToken: String,
    val deviceName: String,
    val osVer: String
): IRequestDto
