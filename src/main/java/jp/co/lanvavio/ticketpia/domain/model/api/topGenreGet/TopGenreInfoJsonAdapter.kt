/*
 * Maps TopGenreInfo to and from a JSON object with the keys eventBlkMTtl, lowerLinkUrl and
 * eventList, using a String adapter, a nullable String adapter and a list adapter for
 * TopGenreEventInfo. fromJson records in a bit mask whether lowerLinkUrl was present. If it was,
 * the plain constructor is called. If it was not, a constructor found by reflection takes the mask
 * so that TopGenreInfo supplies its default. eventBlkMTtl and eventList must be present and
 * non-null, and toJson writes all three keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topGenreGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [TopGenreInfo] 用のMoshi Json アダプター.
 */
class TopGenreInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TopGenreInfo>() {

    @Volatile
    private var constructorRef: Constructor<TopGenreInfo>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventBlkMTtl",
        "lowerLinkUrl",
        "eventList"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "eventBlkMTtl"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "lowerLinkUrl"
    )
    private val listOfTopGenreEventInfoAdapter: JsonAdapter<List<TopGenreEventInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TopGenreEventInfo::class.java),
        emptySet(), "eventList"
    )

    override fun fromJson(reader: JsonReader): TopGenreInfo {
        var eventBlkMTtl: String? = null
        var lowerLinkUrl: String? = null
        var eventList: List<TopGenreEventInfo>? = null

        reader.beginObject()
        // 明示的に受け取った引数のビットを落とし、デフォルト値を使う引数を判別する
        var mask0 = 0xFFFFFFFF.toInt()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventBlkMTtl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventBlkMTtl",
                        "eventBlkMTtl",
                        reader
                    )
                }
                1 -> {
                    lowerLinkUrl = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 (value 2), which is the position of the lowerLinkUrl parameter.
                    // This happens even for an explicit JSON null, so a null in the JSON replaces
                    // any default.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    eventList = listOfTopGenreEventInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventList",
                        "eventList",
                        reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: when lowerLinkUrl is present, mask0 is -1 with bit 1 cleared, which equals
        // 0xFFFFFFFD, so the direct constructor runs. When it is absent, mask0 stays -1 and the
        // else branch applies.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            TopGenreInfo(
                eventBlkMTtl ?: throw Util.missingProperty("eventBlkMTtl", "eventBlkMTtl", reader),
                lowerLinkUrl,
                eventList ?: throw Util.missingProperty("eventList", "eventList", reader)
            )
        } else {
            val localConstructor = this.constructorRef ?: TopGenreInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // A set bit in mask0 asks for the declared default of the matching parameter, so the
            // null passed for an absent lowerLinkUrl is replaced. The trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                eventBlkMTtl ?: throw Util.missingProperty("eventBlkMTtl", "eventBlkMTtl", reader),
                lowerLinkUrl,
                eventList ?: throw Util.missingProperty("eventList", "eventList", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TopGenreInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("eventBlkMTtl")
        stringAdapter.toJson(writer, value_.eventBlkMTtl)

        writer.name("lowerLinkUrl")
        nullableStringAdapter.toJson(writer, value_.lowerLinkUrl)

        writer.name("eventList")
        listOfTopGenreEventInfoAdapter.toJson(writer, value_.eventList)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TopGenreInfo)"
    }
}
