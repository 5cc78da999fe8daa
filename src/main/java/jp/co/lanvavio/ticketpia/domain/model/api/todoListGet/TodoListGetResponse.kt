/*
 * Response envelope pairing a required status code with an optional result that defaults to null
 * when the field is absent.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.todoListGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TodoListGetResponse(
    val code: String,
    val result: TodoListGetResponseDto? = null
)
