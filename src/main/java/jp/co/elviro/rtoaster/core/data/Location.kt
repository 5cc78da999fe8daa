/*
 * Stores a URL that may be blank and reports RtoasterUrl.siteHostname instead whenever the stored
 * text is blank.
 */
package jp.co.elviro.rtoaster.core.data

/**
 * Rtoaster名で看板を新調しただけの[RtoasterUrl]です
 *
 * 違いとして空文字が許容されて、アクセス時点でデフォルト値に変更されます
 */
class Location(url: String) : RtoasterUrl(url) {

    override val url: String
        get() {
            return if (super.url.isBlank()) RtoasterUrl.siteHostname
                   else super.url
        }

    companion object {
        /**
         * A shared instance whose url always reads as siteHostname.
         */
        val empty = Location("")
    }

    override fun toString(): String {
        return url
    }
}
