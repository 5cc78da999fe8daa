/*
 * Holds one performance's details as decoded from an API response, readable through both Moshi and
 * kotlinx.serialization. Most fields default to null so they may be absent, while perfCd, eventCd,
 * saleStatusNm, canPurchaseFlg, perfDtDisp and stkStkndList must be given. getCompactStkStkndList
 * turns the nested seat kinds and zones into a flat list of CompactStokingSeatKindInfo, each entry
 * tagged with this performance's perfCd.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.CompactStokingSeatKindInfo
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class PerformanceInfo(
    val perfCd: String,
    val eventCd: String,
    val saleStatusNm: String,
    val canPurchaseFlg: Boolean,
    val assignKbn: String? = null,
    val bcTypeParam: String? = null,
    val perfDtDisp: String,
    val perfStTime: String? = null,
    val perfEdTime: String? = null,
    val venueNm: String? = null,
    val venueZoneNm: String? = null,
    val venueImageCd: String? = null,
    val rfndFlg: Boolean? = null,
    val rfndRsnMsg: String? = null,
    val slStpFlg: Boolean? = null,
    val slStpRsnMsg: String? = null,
    val perfEventTitleNm: String? = null,
    val perfMainTitleNm: String? = null,
    val perfItemNm: String? = null,
    val oppInfoList: List<String>? = null,
    val songInfoList: List<SongInfo>? = null,
    val appeArtistList: List<String>? = null,
    val eventCmt: String? = null,
    val perfCmt: String? = null,
    val perfOtherCmt: String? = null,
    val perfRefList: List<ContactInfo>? = null,
    val stkStkndList: List<StokingSeatKindInfo>,
) {
    /**
     * Flattens the seat kinds into one entry per zone; seat kinds without zones
     * give a single entry without zone data.
     */
    fun getCompactStkStkndList(): ArrayList<CompactStokingSeatKindInfo> {
        // A new list is built on every call, so an empty stkStkndList returns an empty list.
        val list = arrayListOf<CompactStokingSeatKindInfo>()
        stkStkndList.forEach { stk ->
            val zoneList = stk.zoneList
            // A null zoneList yields one entry, but an empty non-null zoneList yields none; for
            // example, kind A with zones [z1, z2] and kind B with null zones give three entries:
            // A/z1, A/z2, then B with no zone.
            if (zoneList != null) {
                // Sale status type and name come from the zone here, while the other values repeat
                // from the seat kind for each zone.
                zoneList.forEach { zone ->
                    list.add(
                        CompactStokingSeatKindInfo(
                            perfCd,
                            stk.stkStkndCd,
                            zone.saleStatusType,
                            zone.saleStatusNm,
                            stk.numsTktLmt,
                            stk.seatType,
                            stk.tenbaiLmtPtnTyp,
                            zone.zoneCd,
                            zone.zoneNm,
                            stk.saleSeatList,
                        )
                    )
                }
            }else{
                // The seat kind's own sale status is used, with zone code and name passed as null.
                list.add(
                    CompactStokingSeatKindInfo(
                        perfCd,
                        stk.stkStkndCd,
                        stk.saleStatusType,
                        stk.saleStatusNm,
                        stk.numsTktLmt,
                        stk.seatType,
                        stk.tenbaiLmtPtnTyp,
                        null,
                        null,
                        stk.saleSeatList,
                    )
                )
            }
        }
        // Entries follow stkStkndList order, and within a seat kind they follow zone order.
        return list
    }
}
