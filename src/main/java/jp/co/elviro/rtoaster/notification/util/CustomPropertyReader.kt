/*
 * Reads one custom property from a push payload. Both entry points take the JSON string stored
 * under the silent-payload key, from a Bundle or from a Firebase RemoteMessage data map, and pass
 * it with the caller's key to the shared parser. The parser tries the prefixed form of the key
 * first and then the bare key, and returns null on missing input instead of throwing.
 */
package jp.co.elviro.rtoaster.notification.util

import android.os.Bundle
import android.text.TextUtils
import com.google.firebase.messaging.RemoteMessage
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.error
import org.json.JSONObject

internal object CustomPropertyReader {

    private const val TAG = "rtoaster.notification.util.CustomPropertyReader"

    private const val KEY_DARJEELING_SILENT = "darjeeling_silent"
    private const val KEY_PREFIX = "_rtp.c."

    fun readCustomProperty(data: Bundle?, key: String?): String? {
        // A null Bundle or a null or empty key returns null before any JSON is parsed.
        return if (data == null || TextUtils.isEmpty(key)) null else parseProperty(
            data.getString(
                KEY_DARJEELING_SILENT
            ), key
        )
    }

    fun readCustomProperty(message: RemoteMessage?, key: String?): String? {
        return if (message == null || TextUtils.isEmpty(key)) null else parseProperty(
            message.data[KEY_DARJEELING_SILENT], key
        )
    }

    private fun parseProperty(memberProperties: String?, key: String?): String? {
        if (memberProperties == null) {
            return null
        }

        return try {
            val json = JSONObject(memberProperties)
            val keyWithPrefix = KEY_PREFIX + key
            when {
                // The prefixed key wins when both forms exist. For key "color", "_rtp.c.color" is
                // checked before "color".
                json.has(keyWithPrefix) -> {
                    json.getString(keyWithPrefix)
                }
                json.has(key) -> {
                    if (key != null) {
                        json.getString(key)
                    } else {
                        null
                    }
                }
                else -> {
                    null
                }
            }
        } catch (e: Exception) {
            // Malformed JSON is logged here and returned as null, not thrown to the caller.
            Logger.error(TAG, "Failed to parse custom property", e)
            null
        }
    }
}
