/*
 * Converts an AppTokenUpdateRequestDto to and from a JSON object with Moshi. fromJson accepts the
 * keys in any order, matches each name against options, and hands the value to the adapter for its
 * type. After the object closes it builds the DTO, throwing if a required field was absent or
 * explicitly null. toJson always writes all four fields in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppTokenUpdateRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppTokenUpdateRequestDto>() {
    /**
     * The position of each name here is the index that selectName returns, so the order must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "globalSessionId", "cryptedMutualKey", "publicKeyVersion",
        "appStartUpFlag"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "globalSessionId")
    /**
     * One adapter is shared by cryptedMutualKey and publicKeyVersion; the name argument only
     * labels it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cryptedMutualKey")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "appStartUpFlag")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AppTokenUpdateRequestDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AppTokenUpdateRequestDto {
        var globalSessionId: String? = null
        var cryptedMutualKey: String? = null
        var publicKeyVersion: String? = null
        // A boxed Boolean lets null mean "not read yet", which is distinct from false.
        var _appStartUpFlag: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    globalSessionId = nullableStringAdapter.fromJson(reader) }
                1 -> {
                    // An explicit JSON null for a required field fails here, at once, instead of
                    // at construction.
                    cryptedMutualKey = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cryptedMutualKey", "cryptedMutualKey",
                        reader)
                }
                2 -> {
                    publicKeyVersion = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("publicKeyVersion", "publicKeyVersion",
                        reader)
                }
                3 -> {
                    _appStartUpFlag = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("appStartUpFlag", "appStartUpFlag",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key and its whole value are consumed, so extra server fields are
                    // ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty; for example, an object with only
        // cryptedMutualKey and publicKeyVersion fails on appStartUpFlag.
        return AppTokenUpdateRequestDto(
            globalSessionId = globalSessionId,
            cryptedMutualKey = cryptedMutualKey ?: throw Util.missingProperty("cryptedMutualKey",
                "cryptedMutualKey", reader),
            publicKeyVersion = publicKeyVersion ?: throw Util.missingProperty("publicKeyVersion",
                "publicKeyVersion", reader),
            appStartUpFlag = _appStartUpFlag ?: throw Util.missingProperty("appStartUpFlag",
                "appStartUpFlag", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppTokenUpdateRequestDto?) {
        // A null top-level value is rejected; callers must wrap the adapter with nullSafe() to
        // allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("globalSessionId")
        nullableStringAdapter.toJson(writer, value_.globalSessionId)
        writer.name("cryptedMutualKey")
        stringAdapter.toJson(writer, value_.cryptedMutualKey)
        writer.name("publicKeyVersion")
        stringAdapter.toJson(writer, value_.publicKeyVersion)
        writer.name("appStartUpFlag")
        booleanAdapter.toJson(writer, value_.appStartUpFlag)
        writer.endObject()
    }
}
