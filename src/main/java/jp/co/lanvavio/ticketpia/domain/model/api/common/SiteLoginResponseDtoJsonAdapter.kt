/*
 * Converts SiteLoginResponseDto to and from JSON with Moshi. fromJson reads the object once,
 * matching each key by its index in the option list and handing the values to shared String and
 * Boolean adapters. It builds the object only after the closing brace, and a null value or an
 * absent key raises an error. toJson writes the four fields in a fixed order through the same
 * adapters, which are resolved once at construction and reused on every call.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SiteLoginResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SiteLoginResponseDto>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is globalSessionId and 3 is
     * loginId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId", "authId",
        "pwdChgFlag", "loginId")

    /**
     * Resolved once and reused for all three string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "globalSessionId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "pwdChgFlag")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SiteLoginResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SiteLoginResponseDto {
        // These locals stay null until their key is seen, so after the loop a missing key can be
        // told apart from a present one.
        var globalSessionId: String? = null
        var authId: String? = null
        var pwdChgFlag: Boolean? = null
        var loginId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once rather than leaving the local unset.
                0 -> globalSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("globalSessionId", "globalSessionId", reader)
                1 -> authId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authId", "authId", reader)
                2 -> pwdChgFlag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pwdChgFlag", "pwdChgFlag", reader)
                3 -> loginId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginId", "loginId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys, such as a fifth field, are read and discarded so the loop can
                    // continue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that was never seen leaves its local null, and that raises a missing-property
        // error here.
        return SiteLoginResponseDto(
            globalSessionId = globalSessionId ?: throw Util.missingProperty("globalSessionId",
                "globalSessionId", reader),
            authId = authId ?: throw Util.missingProperty("authId", "authId", reader),
            pwdChgFlag = pwdChgFlag ?: throw Util.missingProperty("pwdChgFlag", "pwdChgFlag",
                reader),
            loginId = loginId ?: throw Util.missingProperty("loginId", "loginId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SiteLoginResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("globalSessionId")
        stringAdapter.toJson(writer, value_.globalSessionId)
        writer.name("authId")
        stringAdapter.toJson(writer, value_.authId)
        writer.name("pwdChgFlag")
        booleanAdapter.toJson(writer, value_.pwdChgFlag)
        writer.name("loginId")
        stringAdapter.toJson(writer, value_.loginId)
        writer.endObject()
    }
}
