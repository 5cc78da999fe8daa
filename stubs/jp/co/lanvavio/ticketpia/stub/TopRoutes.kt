// Stand-in routes of the home screen (Top): the member's favourite artists, one browsing-history row, the recommended
// contents, the genres with their events and the limited releases. Every answer is computed from `stubs/data/top.json`
// (artists, favourites per member, genres, events, contents) and from what earlier calls stored: the member's
// favourites live in `StandIn.stored["favorites.<member>"]` once changed.
package jp.co.lanvavio.ticketpia.stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

private val top: JsonObject get() = StandIn.data("top").jsonObject

private fun JsonObject.text(name: String): String? = this[name]?.jsonPrimitive?.contentOrNull

private fun JsonObject.flag(name: String): Boolean = this[name]?.jsonPrimitive?.booleanOrNull ?: false

private fun success(result: JsonElement) = StandIn.Answer(200, buildJsonObject {
    put("code", "SUCCESS")
    put("result", result)
}.toString())

/** Copies the named fields that an event holds. */
private fun JsonObject.pick(vararg names: String) = JsonObject(names.mapNotNull { name -> this[name]?.let { name to it } }.toMap())

/** The favourite artist codes of a member: what was stored, else the data file's list. */
@Suppress("UNCHECKED_CAST")
fun topFavorites(member: String): MutableList<String> = StandIn.stored.getOrPut("favorites.$member") {
    top["favorites"]?.jsonObject?.get(member)?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty().toMutableList()
} as MutableList<String>

fun registerTopRoutes() {
    StandIn.routes["/smapi/favorite/artist/get"] = { request ->
        val member = request.authenticatedMid()
        if (member == null) {
            StandIn.Answer(401, """{"code":"INVALID_LOGIN"}""")
        } else {
            val events = top["events"]!!.jsonArray.map { it.jsonObject }
            val artists = top["artists"]!!.jsonArray.map { it.jsonObject }.associateBy { it.text("artistCd") }
            val list = topFavorites(member).mapNotNull { artists[it] }.map { artist ->
                buildJsonObject {
                    put("artistCd", artist.text("artistCd"))
                    put("artistNm", artist.text("artistNm"))
                    put("perfCnt", events.count { it.text("artistCd") == artist.text("artistCd") && !it.flag("ended") })
                }
            }
            success(buildJsonObject {
                put("globalSessionId", request.json.jsonObject.text("globalSessionId"))
                put("artistList", JsonArray(list))
                put("count", list.size)
            })
        }
    }
    StandIn.routes["/smapi/top/browsing_history_rls/get"] = { request ->
        val body = request.json.jsonObject
        val codes = listOf("eventCd", "rlsCd", "lotRlsCd").associateWith { body.text(it) }
        val event = top["events"]!!.jsonArray.map { it.jsonObject }.firstOrNull { event ->
            codes["eventCd"] == event.text("eventCd") &&
                (codes["lotRlsCd"]?.let { it == event.text("lotRlsCd") } ?: (codes["rlsCd"] == event.text("rlsCd")))
        }
        success(buildJsonObject {
            put("dispOrder", body["dispOrder"]?.jsonPrimitive?.intOrNull ?: 0)
            // A release that is unknown or whose sale has ended is no longer shown
            put("dispFlg", event != null && !event.flag("ended"))
            put("rlsNm", event?.text("rlsNm") ?: "")
            put("eventNm", event?.text("eventNm")?.let { JsonPrimitive(it) } ?: JsonNull)
            listOf("precedeFlg", "premiumFlg", "seatAsgnFlg", "resaleFlg", "saleOnPlsWeb", "saleOnSpeWeb")
                .forEach { put(it, event?.flag(it) ?: false) }
            put("stsMsg", event?.text("stsMsg") ?: "")
            put("venueNm", event?.text("venueNm") ?: "")
            put("perfTerm", event?.text("perfTerm"))
        })
    }
    StandIn.routes["/smapi/top/contents/get"] = {
        success(buildJsonObject { put("topContentsList", top["contents"]!!) })
    }
    StandIn.routes["/smapi/top/genre/get"] = {
        val events = top["events"]!!.jsonArray.map { it.jsonObject }.filter { !it.flag("ended") }
        val genres = top["genres"]!!.jsonArray.map { it.jsonObject }.mapNotNull { genre ->
            val eventList = events.filter { it.text("genre") == genre.text("genre") }
                .map { it.pick("eventBundleCd", "eventCd", "mttlNm", "imageUrl", "perfTerm") }
            // A genre with no event on sale is left out
            if (eventList.isEmpty()) null else buildJsonObject {
                put("eventBlkMTtl", genre.text("eventBlkMTtl"))
                put("lowerLinkUrl", genre.text("lowerLinkUrl"))
                put("eventList", JsonArray(eventList))
            }
        }
        success(buildJsonObject { put("topGenreList", JsonArray(genres)) })
    }
    StandIn.routes["/smapi/top/lmtRls/get"] = {
        val list = top["events"]!!.jsonArray.map { it.jsonObject }.filter { it.flag("limited") && !it.flag("ended") }
            .map { it.pick("eventCd", "rlsCd", "lotRlsCd", "mttlNm", "imageUrl", "shortCatch", "imageCmnt") }
        success(buildJsonObject { put("topLmtRlsList", buildJsonArray { list.forEach { add(it) } }) })
    }
}
