/*
 * Holds the server's result code and an optional config payload, which is null when the response
 * leaves it out.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class ConfigGetResponse(
    /**
     * サーバ処理結果
     */
    val code: String,
    /**
     * configデータ
     */
    val result: ConfigGetResponseDto? = null
)
