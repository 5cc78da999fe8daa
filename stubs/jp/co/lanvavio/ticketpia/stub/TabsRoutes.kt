// Stand-in for the SMAPI routes of the bottom tabs (not the maker's code): new information, the favourite artists'
// create/delete, the to-do list and the logout, each computed per member from stubs/data/tabs.json and from what
// earlier calls stored (issued app tokens; the favourites that the Top routes list, see topFavorites).
package jp.co.lanvavio.ticketpia.stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.UUID

private val tabs: JsonObject get() = StandIn.data("tabs").jsonObject

private fun JsonObject.text(name: String): String? = (this[name] as? JsonPrimitive)?.contentOrNull

private fun success(result: JsonObject) = StandIn.Answer(200, buildJsonObject {
    put("code", "SUCCESS")
    put("result", result)
}.toString())

private val unauthenticated get() = StandIn.Answer(401, """{"code":"INVALID_LOGIN"}""")

private fun sessionOf(request: StandIn.Request): String =
    request.json.jsonObject.text("globalSessionId") ?: UUID.randomUUID().toString()

/** The member's rows of one list of tabs.json. */
private fun rowsOf(list: String, mid: String): List<JsonObject> =
    tabs[list]?.jsonObject?.get(mid)?.jsonArray?.map { it.jsonObject }.orEmpty()

/**
 * One page of rows from the request's locator (the index of the first row; none = from the start). A locator past the
 * end (the list got shorter since) starts again from the first page and sets the refresh flag.
 */
private class Page(request: StandIn.Request, all: List<JsonObject>) {
    private val size = tabs["pageSize"]!!.jsonPrimitive.content.toInt()
    private val asked = request.json.jsonObject.text("locator")?.toIntOrNull() ?: 0
    val refresh = asked > all.size
    private val from = if (refresh) 0 else asked
    val rows = all.drop(from).take(size)
    val nextLocator = (from + size).takeIf { it < all.size }?.toString()
}

/** Consecutive rows with the same value of [key] as groups, e.g. the delivery dates with their releases. */
private fun List<JsonObject>.groupedBy(key: String): List<Pair<String, List<JsonObject>>> =
    fold(mutableListOf<Pair<String, MutableList<JsonObject>>>()) { groups, row ->
        val value = row.text(key)!!
        if (groups.lastOrNull()?.first == value) groups.last().second += row else groups += value to mutableListOf(row)
        groups
    }

private fun JsonObject.without(vararg names: String) = JsonObject(filterKeys { it !in names })

private fun JsonObject.flag(name: String) = (this[name] as? JsonPrimitive)?.booleanOrNull ?: false

fun registerTabsRoutes() {
    StandIn.routes["/smapi/newinformation/get"] = { request ->
        val mid = request.authenticatedMid()
        if (mid == null) unauthenticated else {
            val page = Page(request, rowsOf("newInformation", mid))
            success(buildJsonObject {
                put("globalSessionId", sessionOf(request))
                put("newInfoList", JsonArray(page.rows.groupedBy("dlvrDt").map { (date, rows) ->
                    buildJsonObject {
                        put("dlvrDtDisp", date)
                        put("dlvrInfoList", JsonArray(rows.map { it.without("dlvrDt") }))
                    }
                }))
                page.nextLocator?.let { put("nextLocator", it) }
                put("refreshFlag", page.refresh)
            })
        }
    }
    StandIn.routes["/smapi/todo/get"] = { request ->
        val mid = request.authenticatedMid()
        if (mid == null) unauthenticated else {
            val rows = rowsOf("todo", mid)
            val page = Page(request, rows)
            success(buildJsonObject {
                put("globalSessionId", sessionOf(request))
                put("todoList", JsonArray(page.rows.groupedBy("expiryDt").map { (date, rows) ->
                    buildJsonObject {
                        put("expiryDtDisp", date)
                        put("ticketInfoList", JsonArray(rows.map { it.without("expiryDt", "famiPort") }))
                    }
                }))
                page.nextLocator?.let { put("nextLocator", it) }
                // FamiPort の未決済があれば支払い取消の案内を出す
                put("fmPaymentCancelFlag", rows.any { it.flag("famiPort") && it.text("todoType") == "1" })
                put("refreshFlag", page.refresh)
            })
        }
    }
    StandIn.routes["/smapi/favorite/artist/create"] = { request ->
        val mid = request.authenticatedMid()
        val artistCd = request.json.jsonObject.text("artistCd")
        val known = StandIn.data("top").jsonObject["artists"]!!.jsonArray.any { it.jsonObject.text("artistCd") == artistCd }
        when {
            mid == null -> unauthenticated
            artistCd == null || !known -> StandIn.Answer(200, """{"code":"INVALID_REQUEST_PARAMETER"}""")
            else -> {
                topFavorites(mid).let { if (artistCd !in it) it += artistCd }
                success(buildJsonObject { put("globalSessionId", sessionOf(request)) })
            }
        }
    }
    StandIn.routes["/smapi/favorite/artist/delete"] = { request ->
        val mid = request.authenticatedMid()
        if (mid == null) unauthenticated else {
            val codes = request.json.jsonObject["artistCdList"]!!.jsonArray.map { it.jsonObject.text("artistCd") }
            topFavorites(mid).removeAll(codes)
            success(buildJsonObject { put("globalSessionId", sessionOf(request)) })
        }
    }
    StandIn.routes["/smapi/auth/logout"] = { request ->
        // ログアウトした会員のアプリトークンはもう通らない
        request.authenticatedMid()?.let { StandIn.stored.remove("appToken.$it") }
        success(buildJsonObject { put("globalSessionId", UUID.randomUUID().toString()) })
    }
}
