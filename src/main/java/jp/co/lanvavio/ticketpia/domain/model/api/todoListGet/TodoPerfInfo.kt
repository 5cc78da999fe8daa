package jp.co.lanvavio.ticketpia.domain.model.api.todoListGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Both Moshi and kotlinx.serialization can map this, and every field is required.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class TodoPerfInfo(
    val perfTerm: String,
    val stkndLabel:String,
    val stkndInfoList: List<TodoStkndInfo>,
)
