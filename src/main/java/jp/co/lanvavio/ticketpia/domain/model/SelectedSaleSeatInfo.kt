/*
 * Moshi JSON model of a chosen sale seat, where zoneCd may be null.
 */
package jp.co.lanvavio.ticketpia.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SelectedSaleSeatInfo(
    val saleSeatCd: String,
    val seatNum: String,
    val zoneCd: String?,
)
