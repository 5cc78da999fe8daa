/*
 * Immutable JSON record of display text and codes for one entry, decodable through either Moshi or
 * kotlinx.serialization.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present or decoding fails; nullable fields become null when
 * absent.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class DlvrInfo(
    val artstNmListDisp: String,
    val eventCd: String? = null,
    val rlsCd: String? = null,
    val lotRlsCd: String? = null,
    val imageUrl: String? = null,
    val rlsDispText: String,
    val rlsKndTypNm: String? = null,
    val perfTerm: String,
    val venueNmDisp: String,
    val saleOnPlsWeb: String? = null,
    val saleOnSpeWeb: String? = null,
)
