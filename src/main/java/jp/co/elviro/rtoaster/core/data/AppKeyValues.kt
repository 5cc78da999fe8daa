package jp.co.elviro.rtoaster.core.data

import android.os.Build

import androidx.annotation.CallSuper

import java.nio.charset.Charset

import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException
import jp.co.elviro.rtoaster.core.util.toImmutableMap
import jp.co.elviro.rtoaster.core.util.warn

import org.json.JSONException
import org.json.JSONObject

/**
 * The class has custom key-value that are sent to rtoaster with a request.
 *
 * You can use anything as a value, a key should be trimmed string and
 * don't allow to start the key with "_rt".
 *
 * @property[systemValues] The map for system key-values (read only, immutable, unmodifiable).
 * @property[customValues] The map for custom key-values (read only, immutable, unmodifiable).
 */
public open class AppKeyValues {

    public companion object {

        private const val TAG: String = "rtoaster.core.AppKeyValues"
        /**
         * The JSON is measured in UTF-8 bytes, so a character outside ASCII counts as two to four
         * bytes toward JSON_BYTES_MAX_LENGTH.
         */
        private const val JSON_CHARSET: String = "UTF-8"


        /**
         * The key for the name of OS.
         *
         * @suppress
         */
        @RtoasterInternalApi
        public const val OS_NAME: String = "_rt.sdk.osname"


        /**
         * The key for the version of OS.
         *
         * @suppress
         */
        @RtoasterInternalApi
        public const val OS_VERSION: String = "_rt.sdk.osver"


        /**
         * The delimiter for the entries.
         *
         * @suppress
         */
        @RtoasterInternalApi
        public const val ENTRY_DELIMITER: String = "\t"


        /**
         * The maximum byte length of the encoded JSON.
         *
         * @suppress
         */
        @RtoasterInternalApi
        public const val JSON_BYTES_MAX_LENGTH: Int = 8192

        /**
         * Throws for empty strings and for strings made only of whitespace, such as " ".
         */
        internal fun checkBlank(text: String) {
            if (text.isBlank()) {
                throw RtoasterIllegalParameterException("Don't allow to specify empty string or blank string.")
            }
        }
    }

    internal val osName: String = "Android"
    /**
     * Never null. An empty string is sent when the release name is unavailable.
     */
    internal val osVersion: String = Build.VERSION.RELEASE ?: ""

    public open class Builder {

        public var systemValues: Map<String, String>? = null
            set(value) {
                // Unlike customValues, keys here are not checked for the "_rt" prefix.
                field = value?.toImmutableMap()
            }


        public var customValues: Map<String, String>? = null
            set(value) {
                // The check runs before assignment, so a rejected map leaves the previous value in
                // place.
                value?.let {
                    for (key in value.keys) {
                        if (key.startsWith("_rt")) {
                            throw RtoasterIllegalParameterException("Don't allow to specify that the value has '_rt' in the prefix.")
                        }
                    }
                }

                field = value?.toImmutableMap()
            }

        public constructor()

        /**
         * Copies through the setters, so the "_rt" prefix check runs again.
         */
        public constructor(values: AppKeyValues) {
            this.systemValues = values.systemValues
            this.customValues = values.customValues
        }

        public constructor(initializer: (Builder) -> Unit) : this() {
            initializer(this)
        }

        public constructor(values: AppKeyValues, initializer: (Builder) -> Unit) : this(values) {
            initializer(this)
        }

        public fun systemValues(value: Map<String, String>?): Builder {
            this.systemValues = value
            return this
        }

        public fun customValues(value: Map<String, String>?): Builder {
            this.customValues = value
            return this
        }

        @CallSuper
        public open fun build(): AppKeyValues {
            return AppKeyValues(this)
        }
    }

    internal val systemValues: Map<String, String>
    public val customValues: Map<String, String>

    public constructor(builder: Builder) {
        // Null maps become empty, so toMap never sees null.
        this.systemValues = builder.systemValues ?: emptyMap()
        this.customValues = builder.customValues ?: emptyMap()
    }

    public constructor(values: AppKeyValues) : this(Builder(values))

    public constructor(initializer: (Builder) -> Unit) : this(Builder(initializer))

    public constructor(values: AppKeyValues, initializer: (Builder) -> Unit) : this(Builder(values, initializer))

    /**
     * The container for sending to rtoaster.
     *
     * If keys conflict, a warning is logged and the later value overwrites the earlier one.
     *
     * @suppress
     */
    internal open fun toMap(destination: MutableMap<String, String> = LinkedHashMap()): MutableMap<String, String> {

        // Order sets precedence: OS keys first, then systemValues, then customValues. A later
        // duplicate overwrites the earlier entry after a warning. Because customValues cannot
        // start with "_rt", they cannot replace the OS keys.
        destination[OS_NAME] = osName
        destination[OS_VERSION] = osVersion

        for (entry in systemValues) {
            if (destination.containsKey(entry.key)) {
                Logger.warn(TAG, "Conflict keys (${entry.key}).")
            }
            destination[entry.key] = entry.value
        }

        for (entry in customValues) {
            if (destination.containsKey(entry.key)) {
                Logger.warn(TAG, "Conflict keys (${entry.key}).")
            }
            destination[entry.key] = entry.value
        }

        return destination
    }

    // The JSON byte length must be less than or equal to [JSON_BYTES_MAX_LENGTH].
    internal fun validate() {
        try {
            // The limit is inclusive: exactly 8192 bytes passes, while 8193 throws.
            if (toBytes().size <= JSON_BYTES_MAX_LENGTH) {
                return
            }
        } catch (e: JSONException) {
            // JSONException is rewrapped so callers see only RtoasterIllegalParameterException.
            throw RtoasterIllegalParameterException("Failed to encode the AppKeys to json.", e)
        }

        throw RtoasterIllegalParameterException("The AppKeys must be less than or equal to $JSON_BYTES_MAX_LENGTH")
    }

    internal fun toBytes(): ByteArray =

        JSONObject()
            .apply {
                // toMap() dispatches to subclass overrides, so the size check covers every entry a
                // subclass adds, not only these key-values.
                for ((key, value) in toMap()) {
                    put(key, value)
                }
            }
            .toString()
            .toByteArray(Charset.forName(JSON_CHARSET))

}
