/*
 * Checks a URL against the prefix block list held in app settings.
 */
package jp.co.lanvavio.ticketpia.data.helper

import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings

class BlackListHelper {
    companion object {
        fun checkBlackList(url: String): Boolean {
            val blackList = AppSettings.get().blackList
            for (blackUrl in blackList) {
                // Any matching prefix means false; no match, or an empty list, gives true.
                if (url.startsWith(blackUrl)) return false
            }
            return true
        }
    }
}
