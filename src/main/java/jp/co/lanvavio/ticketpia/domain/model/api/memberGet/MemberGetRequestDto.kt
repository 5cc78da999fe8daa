/*
 * Request body carrying a nullable session ID and a list of requested information types,
 * serializable by kotlinx.serialization and Moshi.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.memberGet

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

/**
 * The info type list cannot be null, but nothing here stops it from being empty.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class MemberGetRequestDto(
    val globalSessionId: String?,   // グローバルセッションID
    val infoTypList:List<MemberInfoType>  // 情報種別リスト
) : IRequestDto
