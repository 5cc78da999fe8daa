/*
 * Holds a suggest query and turns it into query-string pairs: fixed values plus a time-based key.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.suggest

import com.squareup.moshi.JsonClass
import jp.co.lanvavio.ticketpia.domain.model.api.IRequestDto

@JsonClass(generateAdapter = true)
data class SuggestRequestDto(
    val query: String,
) : IRequestDto{
    override fun <T : IRequestDto> getQueryParam(requestParam: T): List<Pair<String, String>> {
        return listOf(
            "cli" to "pia",
            "q" to query,
            "wt" to "json",
            "rows" to "10",
            "_" + getUnixTime() to ""
        )
    }

    private fun getUnixTime(): String {
        // Whole seconds as a Double string, such as 1700000000500 ms becoming "1.7000000005E9".
        return (System.currentTimeMillis() / 1000.0).toString()
    }
}
