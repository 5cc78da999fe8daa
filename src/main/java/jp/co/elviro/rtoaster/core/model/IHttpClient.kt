/*
 * Contract for one synchronous HTTP exchange, where request takes a Request and returns a
 * Response. Both classes hold a raw byte body with an optional charset. Their toString methods
 * render a readable dump for logging.
 */
package jp.co.elviro.rtoaster.core.model

import java.nio.charset.Charset

import org.json.JSONObject

interface IHttpClient {
    class Request constructor(
        val url: String,
        val method: String,
        val timeout: Long,
        val header: Map<String, String>?,
        val body: ByteArray?,
        val charset: Charset? = Charsets.UTF_8,
    ) {
        /**
         * The body is decoded with the given charset, or UTF-8 if it is null. A null header skips
         * the Header section, and a null body leaves only the "Body:" line.
         */
        override fun toString(): String {
            return StringBuilder().apply {
                append("Url: $url\n")
                append("Method: $method\n")
                header?.run {
                    append("Header:\n")
                    entries.forEach { append("${it.key}=${it.value}\n") }
                }
                append(
                    StringBuilder("Body:\n").apply {
                        body?.run {
                            var s = String(this, charset ?: Charsets.UTF_8)
                            // JSONObject throws on text that is not a JSON object, such as an
                            // array or plain text. The exception is caught so the raw text is
                            // printed instead; otherwise the JSON is re-indented by 2 spaces.
                            try {
                                s = JSONObject(s).toString(2)
                            } catch (e: Exception) {
                                // pass.
                            }
                            append(s)
                        }
                    }.toString()
                )
            }.toString()
        }
    }

    class Response(
        val code: Int,
        val message: String,
        val header: Map<String, List<String>>?,
        val body: ByteArray?,
        val charset: Charset? = Charset.forName("UTF-8"),
    ) {
        override fun toString(): String {
            return StringBuilder().apply {
                append("StatusCode: $code\n")
                append("Message: $message\n")
                header?.run {
                    append("Header:\n")
                    entries
                        .forEach {
                            // Multi-valued headers are joined by ";", so two Set-Cookie values a
                            // and b print as "Set-Cookie=a;b". Response bodies are printed without
                            // JSON formatting.
                            append("${it.key}=${it.value.joinToString(";")}\n")
                        }
                }
                append(
                    StringBuilder("Body:\n").apply {
                        body?.run {
                            append(String(body, charset ?: Charset.forName("UTF-8")))
                        }
                    }.toString()
                )
            }.toString()
        }
    }

    fun request(request: Request): Response
}
