/*
 * Stores settings in one private SharedPreferences file, with nullable getters and setters for
 * strings, string lists, booleans and longs. Passing null to a setter removes the key, and getters
 * fall back to the caller's default only when the key is absent, so a stored value always wins.
 * String lists are stored as JSON array text through the string setter. Writes use apply, which
 * updates memory at once and writes to disk in the background.
 */
package jp.co.elviro.rtoaster.core.model

import android.content.Context
import android.content.SharedPreferences

import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.error
import jp.co.elviro.rtoaster.core.util.toImmutableList

import org.json.JSONArray

class RtoasterPreferences(context: Context) : IRtoasterPreferences {

    companion object {
        /**
         * Every instance opens this same file name, so all of them share the same stored keys.
         */
        const val SETTINGS_FILE = "_rtoaster5.settings.pref"

        private const val TAG = "rtoaster.core.RtoasterPreferences"
    }

    // Preference:
    private val sharedPreferences = context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE)

    // IRtoasterPreferences:
    override fun getString(key: String, defaultValue: String?): String? {
        if (sharedPreferences.contains(key)) {
            return sharedPreferences.getString(key, defaultValue)
        } else {
            return defaultValue
        }
    }

    override fun setString(key: String, value: String?) {
        if (value != null) {
            sharedPreferences.edit().putString(key, value).apply()
        } else {
            sharedPreferences.edit().remove(key).apply()
        }
    }

    override fun getStringList(key: String, defaultValue: List<String>?): List<String>? {
        try {
            // For example, the stored text ["a","b"] decodes to the list a, b, while an absent key
            // returns defaultValue.
            val encoded = getString(key)
            if (encoded != null) {
                val json = JSONArray(encoded)

                val array = Array(json.length()) {
                    json.getString(it)
                }.toImmutableList()

                return array ?: defaultValue
            } else {
                return defaultValue
            }
        } catch (exception: Exception) {
            // Any decode failure removes the key and returns null rather than the default, so the
            // next read finds the key absent and returns defaultValue.
            Logger.error(TAG, "Failed to decode string array.", exception)

            // Remove from preference to avoid reading broken value:
            sharedPreferences.edit().remove(key).apply()

            return null
        }
    }

    override fun setStringList(key: String, value: List<String>?) {
        try {
            val json = JSONArray(value)
            // Because the JSON text is stored as a plain string, getString on the same key returns
            // the raw JSON.
            setString(key, json.toString())
        } catch (exception: Exception) {
            Logger.error(TAG, "Failed to encode string array.", exception)
        }
    }

    override fun getBoolean(key: String, defaultValue: Boolean?): Boolean? {
        if (sharedPreferences.contains(key)) {
            // The false fallback only satisfies the non-null parameter and is never used, since
            // the key is known to exist; with the key absent and defaultValue null, null is
            // returned, so unset can be told apart from false.
            return sharedPreferences.getBoolean(key, defaultValue ?: false)
        } else {
            return defaultValue
        }
    }

    override fun setBoolean(key: String, value: Boolean?) {
        if (value != null) {
            sharedPreferences.edit().putBoolean(key, value).apply()
        } else {
            sharedPreferences.edit().remove(key).apply()
        }
    }

    override fun getLong(key: String, defaultValue: Long?): Long? {
        if (sharedPreferences.contains(key)) {
            // As with getBoolean, 0L is never returned for a missing key; an absent key gives
            // defaultValue, which may be null.
            return sharedPreferences.getLong(key, defaultValue ?: 0L)
        } else {
            return defaultValue
        }
    }

    override fun setLong(key: String, value: Long?) {
        if (value != null) {
            sharedPreferences.edit().putLong(key, value).apply()
        } else {
            sharedPreferences.edit().remove(key).apply()
        }
    }
}
