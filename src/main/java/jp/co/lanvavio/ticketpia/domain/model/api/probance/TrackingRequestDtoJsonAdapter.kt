/*
 * Converts TrackingRequestDto to and from a JSON object of nine optional string fields, with
 * snake_case names in JSON and the DTO's own property names in Kotlin. fromJson matches names
 * against one shared options table and records in a bitmask which names it saw. It then calls the
 * plain constructor, or, if any name was absent, a default-arguments constructor that it looks up
 * by reflection once and caches in constructorRef. toJson writes all nine names in the same order
 * as the options table. Both directions use one shared nullable String adapter.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.probance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackingRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingRequestDto>() {

    /**
     * The index of each name here picks its branch in fromJson and its mask bit, from 1 for "mid"
     * up to 256 for "artist_cd". Reordering this list means changing both.
     */
    private val options = JsonReader.Options.of("mid", "event_date", "action", "reco_event_cd", "event_cd", "rls_cd", "lot_rls_cd", "search_kw", "artist_cd")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "mid")

    /**
     * Holds the constructor after the first reflective lookup. If several calls arrive first at
     * the same time, each may do the lookup, and the last write replaces an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<TrackingRequestDto>? = null

    override fun fromJson(reader: JsonReader): TrackingRequestDto {
        var mid: String? = null
        var event_date: String? = null
        var action: String? = null
        var reco_event_cd: String? = null
        var event_cd: String? = null
        var rls_cd: String? = null
        var lot_rls_cd: String? = null
        var search_kw: String? = null
        var artist_cd: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // For a name outside the table, selectName returns -1 without consuming it, so
            // skipName must run before skipValue. A repeated name overwrites the earlier value,
            // and an explicit JSON null still counts as present.
            when (reader.selectName(options)) {
                0 -> {
                    mid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    event_date = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    reco_event_cd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    event_cd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    rls_cd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    lot_rls_cd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    search_kw = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    artist_cd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all nine bits of -1 leaves -512, not 511. If only "search_kw" is missing, bit
        // 128 stays set and the mask is -384. That value is passed on so the constructor knows
        // which parameters take their defaults.
        if (mask0 == -512) {
            return TrackingRequestDto(
                mid = mid,
                eventDate = event_date,
                action = action,
                recommendEventCode = reco_event_cd,
                eventCode = event_cd,
                rlsCode = rls_cd,
                lotRlsCode = lot_rls_cd,
                searchKeyword = search_kw,
                artistCode = artist_cd,
            )
        } else {
            // Missing properties: use the synthetic constructor that applies default values
            val localConstructor = constructorRef ?:
            TrackingRequestDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .apply { constructorRef = this }
            // The trailing null fills the marker parameter, which exists only to give this
            // constructor a distinct signature.
            return localConstructor.newInstance(mid, event_date, action, reco_event_cd, event_cd, rls_cd, lot_rls_cd, search_kw,
                artist_cd, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TrackingRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mid")
        // A null property goes through the writer's own null handling, so whether its name appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.mid)
        writer.name("event_date")
        nullableStringAdapter.toJson(writer, value_.eventDate)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("reco_event_cd")
        nullableStringAdapter.toJson(writer, value_.recommendEventCode)
        writer.name("event_cd")
        nullableStringAdapter.toJson(writer, value_.eventCode)
        writer.name("rls_cd")
        nullableStringAdapter.toJson(writer, value_.rlsCode)
        writer.name("lot_rls_cd")
        nullableStringAdapter.toJson(writer, value_.lotRlsCode)
        writer.name("search_kw")
        nullableStringAdapter.toJson(writer, value_.searchKeyword)
        writer.name("artist_cd")
        nullableStringAdapter.toJson(writer, value_.artistCode)
        writer.endObject()
    }

    /**
     * The capacity of 40 is exactly the label's 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("TrackingRequestDto").append(')')
        }
}
