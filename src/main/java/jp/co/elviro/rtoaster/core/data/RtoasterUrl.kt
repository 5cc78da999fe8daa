/*
 * Normalizes and checks URLs passed to the SDK. For a site page, a blank URL becomes the empty
 * string, and one without "://" is appended to the shared siteHostname. The result must be at most
 * MAX_LENGTH_URL characters and match SITE_PAGE_PATTERN: a scheme separator, optional user-info, a
 * host of up to 253 characters without colon or slash, an optional port, then a slash or the end.
 * Other URLs are kept as given. siteHostname is companion state shared by all instances, so
 * setting it changes how every later relative URL resolves.
 */
package jp.co.elviro.rtoaster.core.data

import java.util.regex.Pattern

import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException
import jp.co.elviro.rtoaster.core.util.RtoasterUrlFormatException

open class RtoasterUrl : IRtoasterUrl {
    private val formattedUrl: String
    override val url: String get() = formattedUrl

    constructor(url: String) : this(url, true)

    constructor(url: String, isSitePage: Boolean) {
        this.formattedUrl = if (!isSitePage) url else if (url.isBlank()) "" else url.let {
            // Relative paths are resolved against the configured site host name
            (if (it.isBlank() || it.contains("://")) it else "$siteHostname${it.removePrefix("/")}").also { value ->
                if (value.length > MAX_LENGTH_URL)
                    throw RtoasterUrlFormatException("The url must be less than or equal to $MAX_LENGTH_URL bytes.")
                if (!SITE_PAGE_PATTERN.matcher(value).find())
                    throw RtoasterUrlFormatException("The url has invalid format.")
            }
        }
    }

    companion object {
        private const val MAX_LENGTH_URL = 8192
        private const val MAX_LENGTH_SITE_HOSTNAME = 253
        const val DEFAULT_SITE_HOSTNAME = "app://rtoaster.jp/"
        private val SITE_PAGE_PATTERN = Pattern.compile("://(?:[^/]*?@)?[^:/]{1,$MAX_LENGTH_SITE_HOSTNAME}(?::\\d+)?(?:/.*|$)")
        internal var siteHostname = DEFAULT_SITE_HOSTNAME
            set(value) {
                if (value.isBlank()) throw RtoasterIllegalParameterException("The host name must not be empty string or blank string.")
                (value.takeIf { it.contains("://") } ?: "app://$value").let { hostName ->
                    hostName.takeIf { it.endsWith("/") } ?: "$hostName/"
                }.also {
                    if (it.length > MAX_LENGTH_SITE_HOSTNAME)
                        throw RtoasterUrlFormatException("The host name must be less than or equal to $MAX_LENGTH_SITE_HOSTNAME bytes.")
                    field = it
                }
            }
    }

    override fun toString(): String = url

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RtoasterUrl

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }
}
