package jp.co.lanvavio.ticketpia.stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.Base64

/**
 * Stand-in for the Rtoaster tracking API (`/v5/track`, `/v5/push-opened`, `/v5/recommend`), which can't be had here.
 * Every route checks the Basic authorization against the tracking id and password of `stubs/data/rtoaster.json` and
 * answers 401 otherwise; recommendations are the data file's items for the element ids asked for. What is sent is
 * recorded by [StandIn.received].
 */
fun registerRtoasterRoutes() {
    val authorized = { request: StandIn.Request ->
        val data = StandIn.data("rtoaster").jsonObject
        val user = "${data.getValue("trackingId").jsonPrimitive.content}:${data.getValue("password").jsonPrimitive.content}"
        request.headers["authorization"] == "Basic " + Base64.getEncoder().encodeToString(user.toByteArray())
    }
    val unauthorized = StandIn.Answer(401, """{"message":"Unauthorized"}""")

    StandIn.routes["/v5/track"] = { request ->
        if (!authorized(request)) {
            unauthorized
        } else {
            val location = request.json.jsonObject["location"]?.jsonPrimitive?.content ?: ""
            StandIn.Answer(200, buildJsonObject {
                put("resultType", "SUCCESS")
                put("trackingLocation", location)
                put("trackingTimestamp", System.currentTimeMillis())
            }.toString())
        }
    }

    StandIn.routes["/v5/push-opened"] = { request ->
        if (!authorized(request)) unauthorized else StandIn.Answer(200, "{}")
    }

    StandIn.routes["/v5/recommend"] = { request ->
        if (!authorized(request)) {
            unauthorized
        } else {
            val body = request.json.jsonObject
            val elementIds = body["elementIds"]?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList()
            val items = StandIn.data("rtoaster").jsonObject.getValue("recommendations").jsonArray
                .filter { it.jsonObject.getValue("elementId").jsonPrimitive.content in elementIds }
            StandIn.Answer(200, JsonObject(mapOf(
                "resultType" to JsonPrimitive("SUCCESS"),
                "trackingLocation" to (body["location"] ?: JsonPrimitive("")),
                "recommendResponseList" to JsonArray(items),
            )).toString())
        }
    }
}
