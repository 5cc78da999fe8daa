/*
 * Carries one history record of eight strings; four are required and four are nullable, defaulting
 * to null when missing.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.historyGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Both kotlinx.serialization and a Moshi generated adapter can map this class, so either parser
 * can read it.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class PrpslHistoryInfo(
    val lotRlsNm: String,
    val lotStatus: String,
    val lotStatusMsg: String? = null,
    val prpslAcptDtDisp: String,
    val prpslchngCnclAcptEddtDisp: String? = null,
    val lotRsltEmlDldtDisp: String? = null,
    val acptNtcNo: String,
    val dealSeqEnCd: String? = null
)
