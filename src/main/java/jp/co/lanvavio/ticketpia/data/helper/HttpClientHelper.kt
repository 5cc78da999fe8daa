/*
 * Builds Fuel GET and POST requests with optional query parameters, headers and a string body,
 * each with a 20-second read timeout.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.Fuel

class HttpClientHelper {
    /**
     * Returns the request without sending it; the caller must run it to get a response.
     */
    fun getRequest(url: String, queryParam: List<Pair<String, String>>?, headers: HashMap<String, String>) =
        Fuel.get(url, queryParam)
            .header(headers)
            .timeoutRead(20000)

    fun getRequest(url: String) = Fuel.get(url).timeoutRead(20000)

    fun postRequest(url: String, json: String, headers: HashMap<String, String>) =
        Fuel.post(url)
            .header(headers)
            .body(json)
            .timeoutRead(20000)

    fun postRequest(url: String, headers: HashMap<String, String>) =
        Fuel.post(url)
            .header(headers)
            .timeoutRead(20000)
}
