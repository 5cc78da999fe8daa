package jp.co.lanvavio.ticketpia.domain.model

import com.squareup.moshi.JsonClass

/**
 * A class that holds the list of lot release entries
 * @param perfList List<LotRlsEntryData> Lot release entries
 */
@JsonClass(generateAdapter = true)
class PrpsData (
  val perfList: List<LotRlsEntryData>
)
