/*
 * Data class that both Moshi and kotlinx.serialization can decode, pairing required display flags
 * with optional notice text lists.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.notice

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Each Boolean has no default, so input missing one fails to decode. The lists default to null, so
 * missing lists decode without error.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class NoticeInfo(
    val membRegMsgDispFlg: Boolean,
    val tenbaiLmtMsgDispFlg: Boolean,
    val aptOnlyMsgDispFlg: Boolean,
    val aboutNoticeDispFlg: Boolean,
    val purchaseNoticeDispFlg: Boolean,
    val perfNoticeDispFlg: Boolean,
    val otherNoticeDispFlg: Boolean,
    val contactMsgDispFlg: Boolean,
    val securityCodeNoticeDispFlg: Boolean,
    val aptOnlyMsg: List<String>? = null,
    val purchaseNotice: List<String>? = null,
    val perfNotice: List<String>? = null,
    val otherNotice: List<OtherNoticeInfo>? = null,
    val underAttention: List<String>? = null
)
