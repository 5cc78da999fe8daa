/*
 * Carries the OS type and app version as a request body that either kotlinx.serialization or Moshi
 * can serialize.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class ConfigGetRequestDto(
    /**
     * OSタイプ
     */
    val osTyp: Int,
    /**
     * アプリバージョン
     */
    val appVersion: String
) : IRequestDto
