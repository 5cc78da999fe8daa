/*
 * Converts JSON objects to and from AppTokenUpdateResponseDto with Moshi. fromJson reads each
 * known key through a delegate adapter for its type, skips unknown keys, and records in a bit mask
 * which of the two defaulted properties appeared. When both appeared it calls the data class
 * constructor directly. Otherwise it looks up the synthetic defaults constructor by reflection,
 * caches it in a volatile field shared across calls, and passes the mask so absent values take
 * their defaults. toJson writes the five properties in a fixed order through the same delegates.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * AppTokenUpdateResponseDto 用の Moshi Adapter。
 */
class AppTokenUpdateResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AppTokenUpdateResponseDto>() {
    // 各プロパティに対応する JSON のキー名
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cryptedAppToken",
        "telAuthNstyFlg",
        "pwdChgFlag",
        "loginId",
        "globalSessionId"
    )

    // null を許容する String (cryptedAppToken 用)
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "cryptedAppToken"
    )

    // null を許容する Boolean (telAuthNstyFlg 用)
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "telAuthNstyFlg"
    )
    
    // プリミティブな Boolean (pwdChgFlag 用)
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "pwdChgFlag"
    )
    
    // String (loginId, globalSessionId 用)
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "loginId"
    )

    // data class のデフォルト引数付きコンストラクタを取得するための参照
    @Volatile
    private var constructorRef: Constructor<AppTokenUpdateResponseDto>? = null

    /**
     * JSON テキスト（リーダー）を AppTokenUpdateResponseDto のインスタンスに変換します。
     */
    override fun fromJson(reader: JsonReader): AppTokenUpdateResponseDto {
        // All bits start set, and a set bit N tells the defaults constructor to use the default
        // for parameter N, so clearing bit 0 or bit 1 marks cryptedAppToken or telAuthNstyFlg as
        // given.
        var _mask = -1
        var cryptedAppToken: String? = null
        var telAuthNstyFlg: Boolean? = null
        // Required values are held as nullable so that an absent key can still be detected after
        // the loop.
        var pwdChgFlag: Boolean? = null
        var loginId: String? = null
        var globalSessionId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 for a key not
            // listed there.
            when (reader.selectName(options)) {
                0 -> {
                    cryptedAppToken = nullableStringAdapter.fromJson(reader)
                    // ビットマスクを更新（対象プロパティが null でも存在したことを記録）
                    _mask = _mask and 1.inv()
                }
                1 -> {
                    telAuthNstyFlg = nullableBooleanAdapter.fromJson(reader)
                    _mask = _mask and 2.inv()
                }
                2 -> {
                    // A JSON null for a required key fails here at once with unexpectedNull, which
                    // differs from the missingProperty error raised later for an absent key.
                    pwdChgFlag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pwdChgFlag", "pwdChgFlag", reader)
                    // pwdChgFlagは必須項目のためビットマスクによる管理は不要
                }
                3 -> {
                    loginId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginId", "loginId", reader)
                }
                4 -> {
                    // loginId and globalSessionId share stringAdapter, which was requested under
                    // the name loginId.
                    globalSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("globalSessionId", "globalSessionId", reader)
                }
                -1 -> {
                    // Unknown keys and their values are both consumed so that the loop can
                    // continue with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // デフォルト値を持つ cryptedAppToken と telAuthNstyFlg の両方が JSON に存在したか（_mask チェック）
        if (_mask == -4) {
            // -1 with bits 0 and 1 cleared is -4, so this branch runs only when both defaulted
            // keys appeared; with only cryptedAppToken present the mask is -2 and control falls
            // through to the defaults constructor.
            if (pwdChgFlag == null) throw Util.missingProperty("pwdChgFlag", "pwdChgFlag", reader)
            if (loginId == null) throw Util.missingProperty("loginId", "loginId", reader)
            if (globalSessionId == null) throw Util.missingProperty("globalSessionId", "globalSessionId", reader)
            
            // デフォルト値を使う必要がないため、data class を直接インスタンス化
            return AppTokenUpdateResponseDto(
                cryptedAppToken = cryptedAppToken,
                telAuthNstyFlg = telAuthNstyFlg,
                pwdChgFlag = pwdChgFlag,
                loginId = loginId,
                globalSessionId = globalSessionId
            )
        }

        // 欠けているプロパティにはデフォルト値を使わせるため、デフォルト引数付きコンストラクタを使用
        val localConstructor = constructorRef
            ?: AppTokenUpdateResponseDto::class.java.getDeclaredConstructor(
                String::class.java, // cryptedAppToken
                Boolean::class.javaObjectType, // telAuthNstyFlg
                Boolean::class.javaPrimitiveType, // pwdChgFlag
                String::class.java, // loginId
                String::class.java, // globalSessionId
                Int::class.javaPrimitiveType, // mask
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // Required properties have no default, so their absence fails on this path too, after the
        // constructor has already been looked up and cached.
        if (pwdChgFlag == null) throw Util.missingProperty("pwdChgFlag", "pwdChgFlag", reader) // pwdChgFlag is not nullable in data class
        if (loginId == null) throw Util.missingProperty("loginId", "loginId", reader) // loginId is not nullable in data class
        if (globalSessionId == null) throw Util.missingProperty("globalSessionId", "globalSessionId", reader) // globalSessionId is not nullable in data class
        
        // The mask selects which of the first two arguments are replaced by defaults, and the
        // trailing null fills the marker parameter; with mask -2, cryptedAppToken is kept and
        // telAuthNstyFlg gets its default null.
        return localConstructor.newInstance(
            cryptedAppToken,
            telAuthNstyFlg,
            pwdChgFlag,
            loginId,
            globalSessionId,
            _mask,
            null
        )
    }

    /**
     * AppTokenUpdateResponseDto のインスタンスを JSON テキスト（ライター）に変換します。
     */
    override fun toJson(writer: JsonWriter, value: AppTokenUpdateResponseDto?) {
        // Null handling is left to a nullSafe wrapper, so reaching this adapter with null is an
        // error.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // Keys are written in the same order as options, and each value goes through the delegate
        // that also reads it.
        writer.name("cryptedAppToken")
        nullableStringAdapter.toJson(writer, value.cryptedAppToken)

        writer.name("telAuthNstyFlg")
        nullableBooleanAdapter.toJson(writer, value.telAuthNstyFlg)

        writer.name("pwdChgFlag")
        booleanAdapter.toJson(writer, value.pwdChgFlag)

        writer.name("loginId")
        stringAdapter.toJson(writer, value.loginId)

        writer.name("globalSessionId")
        stringAdapter.toJson(writer, value.globalSessionId)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppTokenUpdateResponseDto)"
}
