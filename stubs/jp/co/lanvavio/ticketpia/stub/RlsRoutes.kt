package jp.co.lanvavio.ticketpia.stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/*
 * Stand-in routes of the release screens (stand-in, test source): rls_info/get, cloak_resale_entry/get and
 * event_link_info/get, computed from stubs/data/rls.json (releases, lottery releases, resale entries, event links).
 */

/** The value of a string field of a data object, or null. */
private fun JsonElement.text(name: String): String? = (jsonObject[name] as? JsonPrimitive)?.contentOrNull

/** A SMAPI answer: {code, result}. */
private fun smapi(code: String, result: JsonElement = JsonNull) =
    StandIn.Answer(200, JsonObject(mapOf("code" to JsonPrimitive(code), "result" to result)).toString())

fun registerRlsRoutes() {
    // 公演情報：eventCd と rlsCd、または lotRlsCd で発売を探す
    StandIn.routes["/smapi/rls_info/get"] = { request ->
        val data = StandIn.data("rls").jsonObject
        val lotRlsCd = request.query["lotRlsCd"]
        val release = if (lotRlsCd != null) {
            data.getValue("lotReleases").jsonArray.firstOrNull { it.text("lotRlsCd") == lotRlsCd }
        } else {
            data.getValue("releases").jsonArray.firstOrNull {
                it.text("eventCd") == request.query["eventCd"] && it.text("rlsCd") == request.query["rlsCd"]
            }
        }
        release?.let { smapi("SUCCESS", it) } ?: smapi("ERROR_RLS_NOT_FOUND")
    }

    // リセール出品：興行または抽選発売に結び付く出品
    StandIn.routes["/smapi/cloak_resale_entry/get"] = { request ->
        val body = request.json.jsonObject
        val key = listOf("eventCd", "lotRlsCd").firstOrNull { body.text(it) != null }
        val entries = StandIn.data("rls").jsonObject.getValue("resaleEntries").jsonArray
            .filter { key != null && it.text(key) == body.text(key) }
        smapi("SUCCESS", buildJsonObject {
            put("resaleEntryInfoList", JsonArray(entries))
            put("totalCount", entries.size)
            put("ctgryProhibitFlag", false)
            put("resalePurchaseListUrl", "${StandIn.url}/resale/list?${key}=${key?.let { body.text(it) }}")
        })
    }

    // 他のチケット：抽選発売に結び付くイベントリンク
    StandIn.routes["/smapi/event_link_info/get"] = { request ->
        val lotRlsCd = request.json.text("lotRlsCd")
        val links = StandIn.data("rls").jsonObject.getValue("eventLinks").jsonArray
            .filter { it.text("lotRlsCd") == lotRlsCd }
            .map { link ->
                JsonObject(link.jsonObject.mapValues { (name, value) ->
                    if (name == "url") JsonPrimitive(StandIn.url + value.jsonPrimitive.content) else value
                })
            }
        smapi("SUCCESS", buildJsonObject { put("eventLinkInfoList", JsonArray(links)) })
    }
}
