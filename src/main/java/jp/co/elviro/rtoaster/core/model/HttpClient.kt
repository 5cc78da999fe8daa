/*
 * Sends a single request over HttpURLConnection and returns the status, message, headers and, for
 * a 200 response only, the body. The request supplies the method, timeouts and headers. For POST,
 * the body is streamed after connecting. Failures are logged and rethrown. Streams and the
 * connection are released on every path.
 */
package jp.co.elviro.rtoaster.core.model

import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.d
import jp.co.elviro.rtoaster.core.util.e

class HttpClient : IHttpClient {

    companion object {

        const val TAG = "rtoaster.core.HttpClient"
    }

    override fun request(request: IHttpClient.Request): IHttpClient.Response {
        // This line logs under a different tag from TAG.
        Logger.d("rtoaster.core.ApiClient", "Request\n$request")

        var http: HttpURLConnection? = null
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            http = URL(request.url).openConnection() as HttpURLConnection
            http.requestMethod = request.method
            // Both the connect timeout and the read timeout are set from the request.
            http.connectTimeout = request.timeout.toInt()
            http.readTimeout = request.timeout.toInt()
            request.header?.forEach { (key, value) -> http.setRequestProperty(key, value) }
            // A fixed-length mode sized to the body lets the connection stream it without
            // buffering. With a null body, no length is set but output is still enabled.
            if (request.method == "POST") {
                request.body?.let { http.setFixedLengthStreamingMode(it.size) }
                http.doOutput = true
            }
            http.doInput = true

            http.connect()

            if (request.method == "POST") {
                // The body is written after connect(). Reading responseCode below then sends it
                // and waits for the reply.
                outputStream = http.outputStream
                request.body?.let { outputStream.write(it) }
                outputStream.flush()
            }

            // Only 200 yields a body. Any other status, including other 2xx codes, gives null, and
            // the error stream is never read.
            val responseBody = when (http.responseCode) {
                HttpURLConnection.HTTP_OK -> {
                    inputStream = http.inputStream
                    inputStream.readBytes()
                }
                else -> null
            }

            val response = IHttpClient.Response(
                http.responseCode,
                http.responseMessage,
                http.headerFields,
                responseBody
            )

            Logger.d(TAG, "Response\n$response")
            return response
        } catch (e: Exception) {
            Logger.e(TAG, "Response", e)
            throw e
        } finally {
            // Close failures are swallowed, so they cannot replace the returned response or the
            // exception already thrown. Disconnect comes after both streams are closed.
            runCatching { inputStream?.close() }
            runCatching { outputStream?.close() }
            http?.disconnect()
        }
    }
}
