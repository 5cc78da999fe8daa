// Stand-in for the search screen's servers (not the maker's code): the suggest server (`/suggest/`, which the stand-in
// serves under its own URL as SUGGEST_DOMAIN), artist search and release search (SMAPI `artist/search`, `rls/search`),
// computed from stubs/data/search.json (artists; events with their releases and the codes the detail conditions filter
// on). An artist's favourite flag is the member's favourites as the Top routes keep them (topFavorites; the Tabs
// routes create and delete them).
package jp.co.lanvavio.ticketpia.stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** Rows of one page of `artist/search`. */
const val ARTIST_PAGE_SIZE = 10

/** Release rows of one page of `rls/search`; an event whose releases cross a page boundary continues on the next. */
const val RELEASE_PAGE_SIZE = 10

fun registerSearchRoutes() {
    StandIn.routes["/suggest/"] = { request -> StandIn.Answer(200, suggest(request.query["q"] ?: "", request.query["rows"]?.toIntOrNull() ?: 10).toString()) }
    StandIn.routes["/smapi/artist/search"] = { request -> smapi(artistSearch(request.json.jsonObject, request.authenticatedMid())) }
    StandIn.routes["/smapi/rls/search"] = { request -> smapi(rlsSearch(request.json.jsonObject)) }
}

private fun smapi(result: JsonElement) = StandIn.Answer(200, buildJsonObject { put("code", "SUCCESS"); put("result", result) }.toString())

private val JsonElement?.text: String? get() = (this as? JsonPrimitive)?.contentOrNull
private fun JsonObject.text(name: String): String = this[name].text ?: ""
private fun JsonObject.list(name: String): List<String>? = (this[name] as? JsonArray)?.mapNotNull { it.text }

private fun String.matches(keyword: String) = keyword.isNotEmpty() && contains(keyword, ignoreCase = true)

private fun artistUrl(artistCd: String) = "${StandIn.url}/pia/artist/artists.do?artistsCd=$artistCd"

/** Suggestions: artist and event names containing the word, artists first, at most [rows]. */
private fun suggest(word: String, rows: Int): JsonObject {
    val data = StandIn.data("search").jsonObject
    val artists = data["artists"]!!.jsonArray.map { it.jsonObject }.filter { it.text("artistNm").matches(word) }
        .map { Triple(it.text("artistNm"), artistUrl(it.text("artistCd")), "アーティスト") }
    val events = data["events"]!!.jsonArray.map { it.jsonObject }.filter { it.text("eventNm").matches(word) }
        .map { Triple(it.text("eventNm"), eventUrl(it), "公演") }
    val found = (artists + events).distinctBy { it.first }
    return buildJsonObject {
        put("responseHeader", buildJsonObject { put("status", "0"); put("message", JsonArray(emptyList())) })
        put("response", buildJsonObject {
            put("available", found.size)
            put("returned", minOf(found.size, rows))
            put("items", buildJsonObject {
                put("item", buildJsonArray {
                    found.take(rows).forEach { (word, url, label) ->
                        add(buildJsonObject {
                            put("word", word); put("url_pc", url); put("url_sp", url); put("link_flg", "0"); put("label", label)
                        })
                    }
                })
            })
        })
    }
}

/** Artists whose name or title contains the keyword, a page from the locator (1-based), with the member's favourites. */
private fun artistSearch(body: JsonObject, member: String?): JsonObject {
    val keyword = body.text("kw")
    val locator = body["locator"]?.jsonPrimitive?.int ?: 1
    val favorites = member?.let { topFavorites(it) } ?: emptyList()
    val found = StandIn.data("search").jsonObject["artists"]!!.jsonArray.map { it.jsonObject }
        .filter { it.text("artistNm").matches(keyword) || it.text("title").matches(keyword) }
    val page = found.drop(locator - 1).take(ARTIST_PAGE_SIZE)
    return buildJsonObject {
        put("globalSessionId", body["globalSessionId"].text ?: "GS-SEARCH")
        put("count", found.size)
        put("nextLocator", if (locator - 1 + page.size < found.size) locator + page.size else 0)
        put("artistList", buildJsonArray {
            page.forEach { artist ->
                add(JsonObject(artist + ("entryFlg" to JsonPrimitive(artist.text("artistCd") in favorites))))
            }
        })
    }
}

private fun eventUrl(event: JsonObject) = "${StandIn.url}/pia/event/event.do?eventCd=${event.text("eventCd")}"

/** Whether one release of an event meets the keyword and the detail conditions of the request. */
private fun JsonObject.meets(event: JsonObject, body: JsonObject): Boolean {
    val keyword = body.text("kw")
    if (keyword.isNotEmpty() && listOf(event.text("eventNm"), text("rlsNm"), text("eventNm"), text("venueNm")).none { it.matches(keyword) }) return false
    body.list("lg")?.let { if (event.text("lg") !in it) return false }
    body.list("sg")?.let { if (event.text("sg") !in it) return false }
    body.list("rg")?.let { if (text("rg") !in it) return false }
    body.list("pf")?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }?.let { if (text("pf") !in it) return false }
    body.text("pfd").takeIf { it.isNotEmpty() }?.let { if (text("perfDate") < it) return false }
    body.text("ptd").takeIf { it.isNotEmpty() }?.let { if (text("perfDate") > it) return false }
    body.text("perfIn").takeIf { it.isNotEmpty() }?.let { if (list("perfIn")?.contains(it) != true) return false }
    if (body.text("includeSaleEnd") == "false" && this["saleEnd"]?.jsonPrimitive?.boolean == true) return false
    return true
}

/**
 * Events with their releases that meet the keyword and conditions. Paging runs over the matching release rows: the
 * locator (1-based) is the first row of the page; an event cut by the page end continues on the next page.
 */
private fun rlsSearch(body: JsonObject): JsonObject {
    val locator = body["locator"]?.jsonPrimitive?.int ?: 1
    val rows = StandIn.data("search").jsonObject["events"]!!.jsonArray.map { it.jsonObject }.flatMap { event ->
        event["rlsList"]!!.jsonArray.map { it.jsonObject }.filter { it.meets(event, body) }.map { event to it }
    }
    val page = rows.drop(locator - 1).take(RELEASE_PAGE_SIZE)
    return buildJsonObject {
        put("count", rows.map { it.first }.distinct().size)
        put("nextLocator", if (locator - 1 + page.size < rows.size) locator + page.size else 0)
        put("eventList", buildJsonArray {
            page.groupBy { it.first }.forEach { (event, releases) ->
                add(buildJsonObject {
                    put("eventImageURL", JsonNull)
                    put("eventPageURL", eventUrl(event))
                    put("eventNm", event.text("eventNm"))
                    put("resaleFlg", event["resaleFlg"]!!.jsonPrimitive.boolean)
                    put("resaleItemListURL", "${StandIn.url}/pia/resale/list.do?eventCd=${event.text("eventCd")}")
                    put("highlightResaleLinkFlg", event["highlightResaleLinkFlg"]?.jsonPrimitive?.booleanOrNull ?: false)
                    put("rlsList", buildJsonArray {
                        releases.forEach { (_, release) ->
                            add(buildJsonObject {
                                put("eventCd", event.text("eventCd"))
                                listOf("rlsCd", "lotRlsCd", "rlsNm", "eventNm", "perfTerm", "stsMsg", "ticketListSellDateTimeAddClosed", "venueNm")
                                    .forEach { name -> release[name]?.let { put(name, it) } }
                                listOf("precedeFlg", "premiumFlg", "seatAsgnFlg", "sellingFlg", "saleOnPlsWeb", "saleOnSpeWeb")
                                    .forEach { name -> put(name, release[name]?.jsonPrimitive?.boolean ?: false) }
                            })
                        }
                    })
                })
            }
        })
    }
}
