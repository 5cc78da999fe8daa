package jp.co.elviro.rtoaster.core.data

/**
 * The application information.
 *
 * @property[packageName] The package name.
 * @property[versionName] The version name.
 */
public data class AppInfo(
    val packageName: String,
    val versionName: String
)
