package jp.co.lanvavio.ticketpia.domain.model

import com.squareup.moshi.JsonClass

/**
 * Lot release entry information.
 */
@JsonClass(generateAdapter = true)
class LotRlsEntryInfo (
  val prpslMtd: String,
  val lotRlsCd: String,
  val prpsData: PrpsData,
  val lsTid: String?,
  val lsDate: String?,
  val afid: String?,
  val tid: String?
)
