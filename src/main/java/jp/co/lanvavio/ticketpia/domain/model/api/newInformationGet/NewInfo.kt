package jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/** 新着お知らせ情報 */
@JsonClass(generateAdapter = true)
@Serializable
data class NewInfo(
    val dlvrDtDisp: String,
    val dlvrInfoList: ArrayList<DlvrInfo>,
)
