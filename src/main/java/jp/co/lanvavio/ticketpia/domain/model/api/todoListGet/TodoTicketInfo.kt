package jp.co.lanvavio.ticketpia.domain.model.api.todoListGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * ToDoチケット情報
 * - ToDo一覧APIから返却されるチケット情報
 */
@JsonClass(generateAdapter = true)
@Serializable
data class TodoTicketInfo(
    val todoType: String,
    val expiryDtFlag: Boolean,
    val eventTitle: String,
    val paymentExpiryDtDisp: String? = null,
    val paymentNumber: String? = null,
    val tktExchngNo: String? = null,
    val stlPlaceDisp: String? = null,
    val ptktPlaceDisp: String? = null,
    val totalPriceDisp: String? = null,
    val linkUrl: String,
    val perfInfoList: List<TodoPerfInfo>
)
