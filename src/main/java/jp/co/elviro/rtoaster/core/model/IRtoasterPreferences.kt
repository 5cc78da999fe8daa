package jp.co.elviro.rtoaster.core.model

internal interface IRtoasterPreferences {
    /**
     * Every getter's defaultValue is null unless given, so callers must handle a null result.
     */
    fun getString(key: String, defaultValue: String? = null): String?
    fun setString(key: String, value: String?)
    fun getStringList(key: String, defaultValue: List<String>? = null): List<String>?
    fun setStringList(key: String, value: List<String>?)
    fun getBoolean(key: String, defaultValue: Boolean? = null): Boolean?
    fun setBoolean(key: String, value: Boolean?)
    fun getLong(key: String, defaultValue: Long? = null): Long?
    fun setLong(key: String, value: Long?)
}
