/*
 * Carries the fields of an entry as JSON-mapped strings and string lists; venueZoneCd defaults to
 * "" when its key is absent.
 */
package jp.co.lanvavio.ticketpia.domain.model

import com.squareup.moshi.JsonClass

/**
 * Moshi finds RlsEntryInfoJsonAdapter by this class name.
 */
@JsonClass(generateAdapter = true)
class RlsEntryInfo(
    val eventCd: String,
    val perfCd: String,
    val selectedRlsCd: String,
    val venueZoneCd: String? = "",
    val seatTypeFlg: String,
    val stkStkndCd: String,
    val slStkndCd: MutableList<String>,
    val ticketCount: MutableList<String>,
    val ticketQuantity: String,
    val lsTid: String?,
    val lsDate: String?,
    val afid: String?,
    val tid: String?
)
