/*
 * Holds where a top-contents item leads: a required transition type number plus six optional codes
 * or a URL, each null by default.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class TransitionInfo(
    val transitionTyp: Int,
    val artistCd: String? = null,
    val eventBundleCd: String? = null,
    val eventCd: String? = null,
    val lotRlsCd: String? = null,
    val rlsCd: String? = null,
    val url: String? = null,
)
