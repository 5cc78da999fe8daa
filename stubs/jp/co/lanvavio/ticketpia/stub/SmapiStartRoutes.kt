// Stand-in for the SMAPI routes the app's start calls (not the maker's code): config, app-token update, device-token
// registration, member info and the maintenance message, each computed from stubs/data/start.json and what was sent.
// It keeps an RSA key pair of its own: the public key goes out in the config, the private key reads what the app
// encrypts with it (X-AUTH, the AES key of the key exchange).
package jp.co.lanvavio.ticketpia.stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** The stand-in's RSA key pair, made once per run; the public key is the config's `publicKey`. */
val smapiKeyPair: KeyPair by lazy { KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair() }

/** Data file of the start: versions, config values, maintenance message, members. */
val startData: JsonObject get() = StandIn.data("start").jsonObject

/**
 * A value of start.json, or what a test stored under "start.<name>" in its place (e.g. "start.latestVersion" for an
 * optional update, "start.minimumVersion" for a forced one, "start.maintenance" / "start.serverError" = true).
 */
fun startSetting(name: String): String? =
    StandIn.stored["start.$name"]?.toString() ?: (startData[name] as? JsonPrimitive)?.content

/** The app token the stand-in issued to a member (written by the sign-in and token-update routes). */
fun issuedAppToken(mid: String): String? = StandIn.stored["appToken.$mid"] as String?

fun issueAppToken(mid: String): String = UUID.randomUUID().toString().also { StandIn.stored["appToken.$mid"] = it }

/** Device tokens registered so far: token, and the member it was tied to (null when registered without login). */
@Suppress("UNCHECKED_CAST")
val registeredDeviceTokens: MutableList<Pair<String, String?>>
    get() = StandIn.stored.getOrPut("deviceTokens") { CopyOnWriteArrayList<Pair<String, String?>>() }
        as MutableList<Pair<String, String?>>

/** RSA-decrypts what the app encrypted with the config's public key. */
fun rsaDecrypt(base64: String): String = Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
    init(Cipher.DECRYPT_MODE, smapiKeyPair.private)
    String(doFinal(Base64.getDecoder().decode(base64)))
}

/** AES/ECB-encrypts a value with the key the app sent (the app's CryptoHelper.decryptEcb reads it). */
fun aesEncrypt(text: String, key: String): String = Cipher.getInstance("AES/ECB/PKCS5Padding").run {
    init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
    Base64.getEncoder().encodeToString(doFinal(text.toByteArray()))
}

/**
 * The member the request's X-AUTH header names, when it is valid: RSA("b64(mid).b64(installId).b64(appToken)") + "." +
 * key version, with the app token the stand-in issued to that member.
 */
fun StandIn.Request.authenticatedMid(): String? {
    val header = headers["x-auth"]?.takeIf { it.isNotEmpty() } ?: return null
    val encrypted = header.substringBeforeLast(".")
    if (header.substringAfterLast(".") != startSetting("publicKeyVersion")) return null
    val parts = runCatching { rsaDecrypt(encrypted) }.getOrNull()?.split(".") ?: return null
    if (parts.size != 3) return null
    val (mid, _, appToken) = parts.map { String(Base64.getDecoder().decode(it)) }
    return mid.takeIf { issuedAppToken(it) == appToken }
}

/** The member of start.json with that mid. */
fun startMember(mid: String): JsonObject? =
    startData["members"]?.jsonArray?.map { it.jsonObject }?.firstOrNull { it["mid"]?.jsonPrimitive?.content == mid }

private fun versionOf(text: String): List<Int> = text.split(".").map { it.toIntOrNull() ?: 0 }

private fun older(version: String, than: String): Boolean {
    val (a, b) = versionOf(version) to versionOf(than)
    for (i in 0 until maxOf(a.size, b.size)) {
        val (x, y) = a.getOrElse(i) { 0 } to b.getOrElse(i) { 0 }
        if (x != y) return x < y
    }
    return false
}

private fun answer(code: String, result: JsonObject? = null) = StandIn.Answer(200, buildJsonObject {
    put("code", code)
    result?.let { put("result", it) }
}.toString())

private fun globalSessionId(request: StandIn.Request): String =
    (request.json.jsonObject["globalSessionId"] as? JsonPrimitive)?.takeIf { it.isString }?.content
        ?: UUID.randomUUID().toString()

fun registerSmapiStartRoutes() {
    StandIn.routes["/smapi/config/get/distribute"] = { request ->
        val appVersion = request.json.jsonObject["appVersion"]?.jsonPrimitive?.content ?: ""
        when {
            startSetting("serverError") == "true" -> StandIn.Answer(500, """{"code":"SYSTEM_ERROR"}""")
            // メンテナンス中は 302 でメンテナンス情報の URL へ
            startSetting("maintenance") == "true" ->
                StandIn.Answer(302, "", headers = mapOf("Location" to "${StandIn.url}/maintenance.json"))
            else -> answer("SUCCESS", buildJsonObject {
                put("configValueList", buildJsonArray {
                    val values = mapOf(
                        "publicKey" to Base64.getEncoder().encodeToString(smapiKeyPair.public.encoded),
                        "publicKeyVersion" to startSetting("publicKeyVersion"),
                        "browserTargetURLInfo" to startSetting("browserTargetURLInfo"),
                        "targetDomainInfo" to startSetting("targetDomainInfo"),
                        "smapiApiKey" to startSetting("smapiApiKey"),
                        "rlsSearchCondition" to startData["rlsSearchCondition"].toString(),
                        "privacyPolicyUpdatedDate" to startSetting("privacyPolicyUpdatedDate"),
                    )
                    values.forEach { (name, value) -> add(buildJsonObject { put("name", name); put("value", value) }) }
                })
                val latest = startSetting("latestVersion")!!
                if (older(appVersion, latest)) {
                    put("appNewVerInfo", buildJsonObject {
                        put("version", latest)
                        put("updNstyFlag", older(appVersion, startSetting("minimumVersion")!!))
                    })
                }
            })
        }
    }
    StandIn.routes["/maintenance.json"] = { _ ->
        StandIn.Answer(200, startData["maintenance"].toString())
    }
    StandIn.routes["/smapi/auth/apptoken/update"] = { request ->
        val mid = request.authenticatedMid()
        val member = mid?.let { startMember(it) }
        if (mid == null || member == null) {
            StandIn.Answer(401, """{"code":"INVALID_LOGIN"}""")
        } else {
            val body = request.json.jsonObject
            val key = rsaDecrypt(body["cryptedMutualKey"]!!.jsonPrimitive.content)
            answer("SUCCESS", buildJsonObject {
                put("cryptedAppToken", aesEncrypt(issueAppToken(mid), key))
                put("telAuthNstyFlg", false)
                put("pwdChgFlag", false)
                put("loginId", member["loginId"]!!.jsonPrimitive.content)
                put("globalSessionId", globalSessionId(request))
            })
        }
    }
    StandIn.routes["/smapi/devicetoken/register/distribute"] = { request ->
        val body = request.json.jsonObject
        if (body["apiKey"]?.jsonPrimitive?.content != startSetting("smapiApiKey")) {
            answer("INVALID_API_KEY")
        } else {
            registeredDeviceTokens += body["deviceToken"]!!.jsonPrimitive.content to null
            answer("SUCCESS")
        }
    }
    StandIn.routes["/smapi/devicetoken/member/register"] = { request ->
        val mid = request.authenticatedMid()
        if (mid == null) {
            StandIn.Answer(401, """{"code":"INVALID_LOGIN"}""")
        } else {
            registeredDeviceTokens += request.json.jsonObject["deviceToken"]!!.jsonPrimitive.content to mid
            answer("SUCCESS")
        }
    }
    StandIn.routes["/smapi/member/get"] = { request ->
        val member = request.authenticatedMid()?.let { startMember(it) }
        if (member == null) {
            StandIn.Answer(401, """{"code":"INVALID_LOGIN"}""")
        } else {
            val wanted = (request.json.jsonObject["infoTypList"] as? JsonArray)
                ?.map { it.jsonObject["infoTyp"]?.jsonPrimitive?.content } ?: emptyList()
            answer("SUCCESS", buildJsonObject {
                put("globalSessionId", globalSessionId(request))
                put("mid", member["mid"]!!)
                // 2 = ログインID, 6 = 名前
                if ("2" in wanted) put("loginId", member["loginId"]!!)
                if ("6" in wanted) {
                    put("lastNm", member["lastNm"]!!)
                    member["fstNm"]?.let { put("fstNm", it) }
                }
                put("telAuthSts", member["telAuthSts"]!!)
            })
        }
    }
}
