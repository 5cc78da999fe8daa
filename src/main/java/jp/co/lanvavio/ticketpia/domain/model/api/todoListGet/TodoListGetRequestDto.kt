/*
 * A request DTO implementing IRequestDto, with two optional strings, globalSessionId and locator,
 * each defaulting to null when absent.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.todoListGet

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class TodoListGetRequestDto(
    val globalSessionId : String? = null,
    val locator : String? = null
):IRequestDto
