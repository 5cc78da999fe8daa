package jp.co.lanvavio.ticketpia.domain.model.api.todoListGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Both fields are required, and the adapter below rejects a missing key or JSON null.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class TodoStkndInfo(
    val stkndNm: String,
    val numDisp: String
)
