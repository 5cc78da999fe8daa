/*
 * Converts LoginRequestDto to and from a JSON object with six string fields using Moshi. Reading
 * matches each name by index against a prebuilt options list and keeps values in nullable locals.
 * It skips unknown names and builds the DTO only after the object closes, throwing if a required
 * field is absent. Writing emits all six names in a fixed order. The two string adapters are
 * obtained once from the Moshi instance passed to the constructor.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRequestDto>() {

    /**
     * selectName returns the position in this list, so the branches 0 to 5 in fromJson must stay
     * in the same order; for example "installId" yields 2.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "authSessionId",
            "idToken",
            "installId",
            "cryptedMutualKey",
            "publicKeyVersion",
            "globalSessionId"
        )

    /**
     * Shared by the five required fields; when it returns null, fromJson raises unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "authSessionId")

    /**
     * Used only for globalSessionId, so a JSON null there is kept instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "globalSessionId")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(LoginRequestDto)"

    override fun fromJson(reader: JsonReader): LoginRequestDto {
        // Locals start as null so that fields never seen can be detected after the loop; a
        // repeated name simply overwrites the earlier value.
        var authSessionId: kotlin.String? = null
        var idToken: kotlin.String? = null
        var installId: kotlin.String? = null
        var cryptedMutualKey: kotlin.String? = null
        var publicKeyVersion: kotlin.String? = null
        var globalSessionId: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once, while an absent
                // field fails only after endObject.
                0 -> authSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "authSessionId", "authSessionId", reader
                )

                1 -> idToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("idToken", "idToken", reader)

                2 -> installId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "installId",
                    "installId",
                    reader
                )

                3 -> cryptedMutualKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cryptedMutualKey",
                    "cryptedMutualKey",
                    reader
                )

                4 -> publicKeyVersion =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "publicKeyVersion",
                        "publicKeyVersion",
                        reader
                    )

                // No null check here, so {"globalSessionId":null} leaves the field null.
                5 -> globalSessionId = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Presence checks run after the object is fully consumed. For example, input holding only
        // authSessionId throws missingProperty for idToken, the first absent required argument.
        reader.endObject()
        return LoginRequestDto(
            authSessionId = authSessionId ?: throw Util.missingProperty(
                "authSessionId",
                "authSessionId",
                reader
            ),
            idToken = idToken ?: throw Util.missingProperty("idToken", "idToken", reader),
            installId = installId ?: throw Util.missingProperty("installId", "installId", reader),
            cryptedMutualKey = cryptedMutualKey ?: throw Util.missingProperty("cryptedMutualKey", "cryptedMutualKey", reader),
            publicKeyVersion = publicKeyVersion ?: throw Util.missingProperty(
                "publicKeyVersion",
                "publicKeyVersion",
                reader
            ),
            globalSessionId = globalSessionId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginRequestDto?) {
        if (value_ == null) {
            // A null DTO is refused here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authSessionId")
        stringAdapter.toJson(writer, value_.authSessionId)
        writer.name("idToken")
        stringAdapter.toJson(writer, value_.idToken)
        writer.name("installId")
        stringAdapter.toJson(writer, value_.installId)
        writer.name("cryptedMutualKey")
        stringAdapter.toJson(writer, value_.cryptedMutualKey)
        writer.name("publicKeyVersion")
        stringAdapter.toJson(writer, value_.publicKeyVersion)
        writer.name("globalSessionId")
        // Written last, and through the nullable adapter, so a null value passes to the writer
        // unchanged.
        nullableStringAdapter.toJson(writer, value_.globalSessionId)
        writer.endObject()
    }
}
