/*
 * Models the result body of a new-information response: a required list of NewInfo entries and a
 * refresh flag, plus an optional session id and next locator.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class NewInformationGetResponseDto(
    @SerialName("globalSessionId")
    val globalSessionId: String? = null,
    @SerialName("newInfoList")
    val newInfoList: ArrayList<NewInfo>,
    @SerialName("nextLocator")
    val nextLocator: String? = null,
    @SerialName("refreshFlag")
    val refreshFlag: Boolean
)
