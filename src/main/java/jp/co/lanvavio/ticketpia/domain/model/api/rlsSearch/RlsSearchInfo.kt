/*
 * Holds one event release search result, with flags and display text, and can be decoded by both
 * Moshi's generated adapter and kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON take the Kotlin defaults here: null for optional codes and text,
 * false for the two saleOn flags; fields without a default must be present.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class RlsSearchInfo(
    val eventCd: String,
    val rlsCd: String?=null,
    val lotRlsCd: String?=null,
    val precedeFlg: Boolean,
    val premiumFlg: Boolean,
    val seatAsgnFlg: Boolean,
    val rlsNm:String,
    val eventNm: String,
    val perfTerm: String?=null,
    val sellingFlg: Boolean,
    val stsMsg: String,
    val ticketListSellDateTimeAddClosed:String?=null,
    val venueNm: String,
    val saleOnPlsWeb: Boolean?=false,
    val saleOnSpeWeb: Boolean?=false,
)
