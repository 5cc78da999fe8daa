package jp.co.lanvavio.ticketpia.domain.model.api.todoListGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Only nextLocator may be missing; every other field must be present to decode.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class TodoListGetResponseDto(
    val globalSessionId: String,
    val todoList: ArrayList<TodoInfo>,
    val nextLocator: String? = null,
    val fmPaymentCancelFlag: Boolean,
    val refreshFlag: Boolean
)
