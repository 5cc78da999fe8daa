/*
 * Turns the configuration response into a ConfigGetResponseDto and back, with a required
 * configValueList and a nullable appNewVerInfo. The Kotlin constructor used with a
 * DefaultConstructorMarker shows that appNewVerInfo has a default value. While reading, the
 * adapter records in a bit mask whether the appNewVerInfo key was seen. If it was seen, the
 * ordinary constructor is called; if not, a reflective constructor that takes the mask applies the
 * default. That reflective constructor is looked up once and cached in constructorRef for later
 * calls.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.configGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigGetResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigGetResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("configValueList", "appNewVerInfo")

    private val listOfConfigValueInfoAdapter: JsonAdapter<List<ConfigValueInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ConfigValueInfo::class.java), setOf(), "configValueList")

    /**
     * Because this adapter is nullable, a JSON null for appNewVerInfo is accepted and stored as
     * null rather than raising an error.
     */
    private val nullableAppNewVersionInfoAdapter: JsonAdapter<AppNewVersionInfo?> =
        moshi.adapter(AppNewVersionInfo::class.java, setOf(), "appNewVerInfo")

    override fun toString(): String = "GeneratedJsonAdapter(${"ConfigGetResponseDto"})"

    override fun fromJson(reader: JsonReader): ConfigGetResponseDto {
        reader.beginObject()
        var configValueList: List<ConfigValueInfo>? = null
        var appNewVerInfo: AppNewVersionInfo? = null
        // All bits start set, meaning every defaultable parameter takes its default; clearing bit
        // 1 marks appNewVerInfo as supplied.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> configValueList = listOfConfigValueInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "configValueList",
                    "configValueList",
                    reader,
                )

                1 -> {
                    appNewVerInfo = nullableAppNewVersionInfoAdapter.fromJson(reader)
                    // 2.inv() clears bit 1, turning -1 into -3. This happens even when the value
                    // read was null, so an explicit null overrides the default.
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -3 means appNewVerInfo appeared, so the primary constructor can take both values
        // directly. configValueList has no default, so its absence throws in either branch.
        return if (mask0 == -3) {
            ConfigGetResponseDto(
                configValueList ?: throw Util.missingProperty("configValueList", "configValueList", reader),
                appNewVerInfo,
            )
        } else {
            // The parameter types must match the synthetic constructor: the two properties, then
            // the Int mask, then the marker class.
            @Suppress("UNCHECKED_CAST")
            val constructor =
                this.constructorRef
                    ?: (
                        ConfigGetResponseDto::class.java.getDeclaredConstructor(
                            List::class.java,
                            AppNewVersionInfo::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also {
                            this.constructorRef = it
                        }
                    )
            // With mask0 still at -1, the constructor ignores the null passed for appNewVerInfo
            // and uses the declared default instead.
            constructor.newInstance(
                configValueList ?: throw Util.missingProperty("configValueList", "configValueList", reader),
                appNewVerInfo,
                mask0,
                /*DefaultConstructorMarker*/ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ConfigGetResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configValueList")
        listOfConfigValueInfoAdapter.toJson(writer, value.configValueList)
        writer.name("appNewVerInfo")
        nullableAppNewVersionInfoAdapter.toJson(writer, value.appNewVerInfo)
        writer.endObject()
    }

    /**
     * Volatile makes a constructor cached by one thread visible to the others. Threads racing on
     * the first lookup each find an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigGetResponseDto>? = null
}
