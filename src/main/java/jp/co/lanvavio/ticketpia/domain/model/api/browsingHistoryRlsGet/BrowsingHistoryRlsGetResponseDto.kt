package jp.co.lanvavio.ticketpia.domain.model.api.browsingHistoryRlsGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 閲覧履歴取得API レスポンス
 */
@JsonClass(generateAdapter = true)
@Serializable
data class BrowsingHistoryRlsGetResponseDto (
    val dispOrder:      Int,
    val dispFlg:        Boolean,
    val rlsNm:          String,
    val eventNm:        String? = null,
    val precedeFlg:     Boolean,
    val premiumFlg:     Boolean,
    val seatAsgnFlg:    Boolean,
    val resaleFlg:      Boolean,
    val saleOnPlsWeb:   Boolean? = false,
    val saleOnSpeWeb:   Boolean? = false,
    val stsMsg:         String,
    val venueNm:        String,
    val perfTerm:       String? = null
)
