/*
 * A key-value store with nullable typed getters and setters, where the getters fall back to a
 * caller-supplied default. The internal extension properties below map core settings onto fixed
 * "core."-prefixed keys. This keeps every caller on the same key names and value encodings.
 */
package jp.co.elviro.rtoaster.core.model

import jp.co.elviro.rtoaster.core.Rtoaster

interface IRtoasterPreferences {
    fun getString(key: String, defaultValue: String? = null): String?
    fun setString(key: String, value: String?)
    fun getStringList(key: String, defaultValue: List<String>? = null): List<String>?
    fun setStringList(key: String, value: List<String>?)
    fun getBoolean(key: String, defaultValue: Boolean? = null): Boolean?
    fun setBoolean(key: String, value: Boolean?)
    fun getLong(key: String, defaultValue: Long? = null): Long?
    fun setLong(key: String, value: Long?)
}

/**
 * The enum is stored by its constant name, and valueOf throws IllegalArgumentException if the
 * stored text matches no constant. Assigning null passes null on to setString.
 */
internal var IRtoasterPreferences.connectionAuthorizationStatus: Rtoaster.ConnectionAuthorizationStatus?
    get() = getString("core.connectionAuthorizationStatus")?.let { Rtoaster.ConnectionAuthorizationStatus.valueOf(it) }
    set(value) = setString("core.connectionAuthorizationStatus", value?.name)

internal var IRtoasterPreferences.defaultUserId: String?
    get() = getString("core.defaultUserId")
    set(value) = setString("core.defaultUserId", value)

internal var IRtoasterPreferences.userId: String?
    get() = getString("core.userId")
    set(value) = setString("core.userId", value)

/**
 * This flag is stored through the Boolean accessors rather than as a string, unlike the other core
 * keys.
 */
internal var IRtoasterPreferences.isTakeoverUserIdEnabled: Boolean?
    get() = getBoolean("core.takeoverUserIdEnabled")
    set(value) = setBoolean("core.takeoverUserIdEnabled", value)

internal var IRtoasterPreferences.registeredUserId: String?
    get() = getString("core.registeredUserId")
    set(value) = setString("core.registeredUserId", value)
