/*
 * Extensions that describe a TLS server's certificates as JSON and as SHA-256 public-key pins,
 * turn NetworkHelper's callback requests into suspend calls, and convert JSONArray values to
 * Kotlin arrays. The certificate and conversion helpers wrap their work in runCatching, so a
 * failure comes back as an empty array or null rather than an exception. Each request helper
 * builds a request, attaches headers and queues it, then stays suspended until the callback
 * holding the continuation resumes it.
 */
package com.aldabex.mobile.common

import android.net.Uri
import android.util.Base64
import com.aldabex.mobile.common.network.HttpHeaders
import com.aldabex.mobile.common.network.NetworkHelper
import com.aldabex.mobile.common.network.NetworkResult
import com.aldabex.mobile.common.network.requests.GETSimpleRequest
import com.aldabex.mobile.common.network.requests.POSTBodyRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection

fun HttpsURLConnection.getCertificateChainInfo(): JSONArray {
    return runCatching {
        // serverCertificates throws if the handshake has not completed, and runCatching then
        // yields an empty array; non-X509 entries are dropped.
        JSONArray(serverCertificates.filterIsInstance<X509Certificate>().map { it.getCertificateInfo() })
    }.getOrNull() ?: JSONArray()
}

private fun X509Certificate.getCertificateInfo(): JSONObject {
    return JSONObject().apply {
        put("cn", subjectX500Principal.name)
        // expiry is notAfter in milliseconds since the epoch, and pin is empty text when hashing
        // fails.
        put("expiry", notAfter.time)
        val publicKeyBytes = publicKey.encoded
        val publicKeyHash = hashPublicKey(publicKeyBytes)
        put("pin", publicKeyHash ?: "")
    }
}

fun HttpsURLConnection.getLeafCertificatePin(): String? {
    return runCatching {
        // The first certificate is the peer's own, so only the leaf is pinned; the result is null
        // when there is no certificate or on any failure.
        serverCertificates.filterIsInstance<X509Certificate>().firstOrNull()
            ?.publicKey?.encoded?.let { hashPublicKey(it) }
    }.getOrNull()
}

private fun hashPublicKey(bytes: ByteArray): String? {
    return runCatching {
        val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
        // A 32-byte SHA-256 digest Base64-encodes to 44 characters on one line, because NO_WRAP
        // omits line breaks.
        Base64.encodeToString(digest, Base64.NO_WRAP)
    }.getOrNull()
}

internal suspend fun NetworkHelper.suspendedNetworkGetRequest(
    url: String,
    queryParams: Map<String, String> = emptyMap(),
    headers: HttpHeaders = HttpHeaders(emptyMap())
): NetworkResult {
    return suspendCancellableCoroutine { cont ->
        val uriBuilder = Uri.parse(url).buildUpon()
        // appendQueryParameter percent-encodes each key and value, so "a b" becomes "a%20b".
        queryParams.forEach { (key, value) -> uriBuilder.appendQueryParameter(key, value) }
        val req = GETSimpleRequest(uriBuilder.build().toString(), GetResultCallback(cont))
        req.addHeaders(headers.value)
        queueRequest(req)
    }
}

internal suspend fun NetworkHelper.suspendedNetworkPostRequest(
    url: String,
    body: JSONObject,
    headers: HttpHeaders = HttpHeaders(emptyMap())
): NetworkResult {
    return suspendCancellableCoroutine { cont ->
        val req = POSTBodyRequest(url, body, PostResultCallback(cont))
        req.addHeaders(headers.value)
        queueRequest(req)
    }
}

internal fun JSONArray.toIntArray(): IntArray? {
    return runCatching {
        val tempList = ArrayList<Int>(length())
        for (i in 0 until length()) {
            // getInt throws on an element it cannot read as a number, so one bad element makes the
            // whole result null.
            tempList.add(getInt(i))
        }
        tempList.toIntArray()
    }.getOrNull()
}

internal fun JSONArray.toStringArray(): Array<String>? {
    return runCatching {
        val tempList = ArrayList<String>(length())
        for (i in 0 until length()) {
            tempList.add(getString(i))
        }
        tempList.toTypedArray()
    }.getOrNull()
}
