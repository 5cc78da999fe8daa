package jp.co.lanvavio.ticketpia.domain.model.api.memberGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Holds one required integer, infoTyp, usable by both Moshi and kotlinx.serialization.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class MemberInfoType(
  val infoTyp: Int
)
