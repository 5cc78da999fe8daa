package jp.co.lanvavio.ticketpia.domain.model.api.todoListGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so both must be present when decoding.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class TodoInfo(
    val expiryDtDisp :String,
    val ticketInfoList :ArrayList<TodoTicketInfo>
)
