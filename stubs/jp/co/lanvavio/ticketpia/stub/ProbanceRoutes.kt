// Stand-in for the Probance tracking server (not the maker's code): the app's tracking posts, one record or an array of
// them, to PROBANCE_PATH with `site` and `flow=apptrack` are checked and kept, in order, under StandIn.stored["probance"].
package jp.co.lanvavio.ticketpia.stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.concurrent.CopyOnWriteArrayList

/** The path of BuildConfig.PROBANCE_TRACKING_API. */
const val PROBANCE_PATH = "/webtrax/data/rtflow.action"

/** The tracking records posted so far, each as the app sent it. */
@Suppress("UNCHECKED_CAST")
val probanceRecords: MutableList<JsonObject>
    get() = StandIn.stored.getOrPut("probance") { CopyOnWriteArrayList<JsonObject>() } as MutableList<JsonObject>

fun registerProbanceRoutes() {
    StandIn.routes[PROBANCE_PATH] = { request ->
        val records = when (val json = request.json) {
            is JsonArray -> json.map { it as JsonObject }
            else -> listOf(json as JsonObject)
        }
        // Each record names its user and what was viewed; a post missing either is refused and kept nowhere.
        val complete = request.method == "POST" && request.query["flow"] == "apptrack" &&
            !request.query["site"].isNullOrEmpty() &&
            records.all { !it["mid"]?.jsonPrimitive?.content.isNullOrEmpty() && it["action"] != null }
        if (complete) {
            probanceRecords += records
            StandIn.Answer(200, """{"code":"OK"}""")
        } else {
            StandIn.Answer(400, """{"code":"INVALID"}""")
        }
    }
}
