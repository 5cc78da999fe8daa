// Stand-in for the sign-in routes (not the maker's code): auth session, a plain HTML login page whose form ends in the
// piaapp://login/progress callback, ID token, login with the key exchange done for real (the AES key the app sends
// RSA-encrypted with the config's public key; mid and app token returned AES-encrypted with it), phone authentication
// with its own plain page, site login and redirect, and the global session, each computed from stubs/data/login.json
// and the sessions it stores in StandIn.stored.
package jp.co.lanvavio.ticketpia.stub

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Members of login.json: mid, loginId, password, telAuthNstyFlg, telNo. */
private val loginMembers: List<JsonObject> get() = StandIn.data("login").jsonObject["members"]!!.jsonArray.map { it.jsonObject }

private fun JsonObject.text(name: String): String = this[name]!!.jsonPrimitive.content

/** A session the stand-in keeps (auth session, phone-auth session), by kind and id. */
@Suppress("UNCHECKED_CAST")
private fun session(kind: String, id: String?): MutableMap<String, String>? =
    id?.let { StandIn.stored["$kind.$it"] as MutableMap<String, String>? }

private fun newSession(kind: String, id: String): MutableMap<String, String> =
    ConcurrentHashMap<String, String>().also { StandIn.stored["$kind.$id"] = it }

private fun answer(code: String, result: JsonObject? = null) = StandIn.Answer(200, buildJsonObject {
    put("code", code)
    result?.let { put("result", it) }
}.toString())

private fun page(body: String) = "<!DOCTYPE html><html><body>$body</body></html>"

private fun html(body: String) = StandIn.Answer(200, page(body), "text/html")

private fun redirect(location: String, headers: Map<String, String> = emptyMap()) =
    StandIn.Answer(302, "", "text/html", headers + ("Location" to location))

/** The fields of an HTML form post. */
private fun StandIn.Request.form(): Map<String, String> = body.split("&").filter { it.contains("=") }.associate {
    val (key, value) = it.split("=", limit = 2)
    URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
}

private fun StandIn.Request.field(name: String): String? =
    (json.jsonObject[name] as? JsonPrimitive)?.takeIf { it.isString }?.content

/** The global session the request names when the stand-in knows it, else a new one. */
private fun ensuredGlobalSession(id: String?): String =
    id?.takeIf { StandIn.stored["globalSession.$it"] != null }
        ?: UUID.randomUUID().toString().also { StandIn.stored["globalSession.$it"] = true }

fun registerLoginRoutes() {
    StandIn.routes["/smapi/auth/session/create"] = { _ ->
        val id = UUID.randomUUID().toString()
        newSession("authSession", id)
        answer("SUCCESS", buildJsonObject { put("authSessionId", id) })
    }
    // ログイン画面: GET はフォーム、POST は ID・パスワードを確かめて結果をセッションに残し、コールバックへ
    StandIn.routes["/smapi/auth/start"] = { request ->
        if (request.method == "GET") {
            val id = request.query["authSessionId"]
            val session = session("authSession", id)
            if (session == null) {
                StandIn.Answer(404, "", "text/html")
            } else {
                session["codeChallenge"] = request.query["codeChallenge"] ?: ""
                StandIn.Answer(200, page("""<form method="post" action="/smapi/auth/start">
                    |<input type="hidden" name="authSessionId" value="$id">
                    |<input type="text" name="loginId" value="${request.query["loginId"] ?: ""}">
                    |<input type="password" name="password"><button type="submit">ログイン</button></form>""".trimMargin()),
                    "text/html", mapOf("Set-Cookie" to "X_SM_AUTH_SESSID=$id; Path=/"))
            }
        } else {
            val form = request.form()
            val session = session("authSession", form["authSessionId"])
            val member = loginMembers.firstOrNull { it.text("loginId") == form["loginId"] }
            if (session == null) {
                StandIn.Answer(404, "", "text/html")
            } else {
                session["result"] = when {
                    member == null -> "INVALID_LOGIN"
                    member.text("password") != form["password"] -> "INVALID_AUTH_WRONG_PASSWORD"
                    else -> "SUCCESS".also { session["mid"] = member.text("mid") }
                }
                redirect("piaapp://login/progress")
            }
        }
    }
    StandIn.routes["/smapi/auth/idtoken/get"] = { request ->
        val session = session("authSession", request.field("authSessionId"))
        val challenge = request.field("codeVerifier")?.let {
            Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(it.toByteArray()))
        }
        when {
            session == null -> answer("INVALID_LOGIN")
            challenge != session["codeChallenge"] -> answer("INVALID_REQUEST_PARAMETER")
            session["result"] != "SUCCESS" -> answer(session["result"] ?: "INVALID_AUTH_CANCELED")
            else -> answer("SUCCESS", buildJsonObject {
                put("idToken", UUID.randomUUID().toString().also { session["idToken"] = it })
            })
        }
    }
    StandIn.routes["/smapi/auth/login"] = { request ->
        val session = session("authSession", request.field("authSessionId"))
        val key = request.field("cryptedMutualKey")?.let { runCatching { rsaDecrypt(it) }.getOrNull() }
        val member = session?.get("mid")?.let { mid -> loginMembers.first { it.text("mid") == mid } }
        when {
            session == null || member == null || session["idToken"] != request.field("idToken") -> answer("INVALID_LOGIN")
            request.field("publicKeyVersion") != startSetting("publicKeyVersion") || key == null ->
                answer("INVALID_CRYPTED_MUTUAL_KEY")
            else -> {
                // 認証セッションは一度きり
                StandIn.stored.remove("authSession.${request.field("authSessionId")}")
                val mid = member.text("mid")
                answer("SUCCESS", buildJsonObject {
                    put("cryptedMid", aesEncrypt(mid, key))
                    put("cryptedAppToken", aesEncrypt(issueAppToken(mid), key))
                    put("telAuthNstyFlg", member["telAuthNstyFlg"]!!.jsonPrimitive.boolean)
                    put("globalSessionId", ensuredGlobalSession(request.field("globalSessionId")))
                })
            }
        }
    }
    StandIn.routes["/smapi/telauth/endpoint/get"] = { request ->
        val mid = request.authenticatedMid()
        if (mid == null) {
            StandIn.Answer(401, """{"code":"INVALID_LOGIN"}""")
        } else {
            val id = UUID.randomUUID().toString()
            val telNo = loginMembers.first { it.text("mid") == mid }.text("telNo")
            newSession("telAuthSession", id).apply { put("mid", mid); put("telNo", telNo) }
            answer("SUCCESS", buildJsonObject {
                put("globalSessionId", ensuredGlobalSession(request.field("globalSessionId")))
                put("telAuthUrl", "${StandIn.url}/telauth/confirm?telAuthSessionId=$id")
                put("telAuthSessionId", id)
                put("telNo", telNo)
            })
        }
    }
    // 電話認証画面: GET は確認ボタン、POST で認証済みにしてコールバックへ
    StandIn.routes["/telauth/confirm"] = { request ->
        val id = if (request.method == "GET") request.query["telAuthSessionId"] else request.form()["telAuthSessionId"]
        val session = session("telAuthSession", id)
        when {
            session == null -> StandIn.Answer(404, "", "text/html")
            request.method == "GET" -> html("""<form method="post" action="/telauth/confirm">
                |<input type="hidden" name="telAuthSessionId" value="$id"><button type="submit">認証</button></form>""".trimMargin())
            else -> {
                session["confirmed"] = "true"
                redirect("piaapp://telauth/progress")
            }
        }
    }
    StandIn.routes["/smapi/telauth/result/get"] = { request ->
        val session = session("telAuthSession", request.field("telAuthSessionId"))
        if (session == null || session["telNo"] != request.field("telNo")) {
            answer("ERROR_TEL_AUTH_SESSION_NOT_FOUND")
        } else {
            answer("SUCCESS", buildJsonObject { put("telAuthSts", if (session["confirmed"] == "true") 1 else 0) })
        }
    }
    StandIn.routes["/smapi/site/login"] = { request ->
        val mid = request.authenticatedMid()
        if (mid == null) {
            StandIn.Answer(401, """{"code":"INVALID_LOGIN"}""")
        } else {
            val authId = UUID.randomUUID().toString().also { StandIn.stored["siteAuth.$it"] = mid }
            answer("SUCCESS", buildJsonObject {
                put("globalSessionId", ensuredGlobalSession(request.field("globalSessionId")))
                put("authId", authId)
                put("pwdChgFlag", false)
                put("loginId", loginMembers.first { it.text("mid") == mid }.text("loginId"))
            })
        }
    }
    StandIn.routes["/smapi/auth/globalsession/ensure"] = { request ->
        answer("SUCCESS", buildJsonObject { put("globalSessionId", ensuredGlobalSession(request.field("globalSessionId"))) })
    }
    // サイトへのリダイレクト: authId はサイトログインが発行したものだけ通し、一度で使い切る
    StandIn.routes["/smapi/site/redirect"] = { request ->
        val url = request.query["url"]
        val authId = request.query["authId"]
        when {
            url == null -> StandIn.Answer(400, "", "text/html")
            authId != null && StandIn.stored.remove("siteAuth.$authId") == null -> StandIn.Answer(401, "", "text/html")
            request.query["method"] == "2" -> html("""<form method="post" action="$url">
                |<input type="hidden" name="params" value="${request.query["params"] ?: ""}"></form>
                |<script>document.forms[0].submit()</script>""".trimMargin())
            else -> redirect(url)
        }
    }
}
