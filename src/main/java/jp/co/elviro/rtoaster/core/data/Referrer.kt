package jp.co.elviro.rtoaster.core.data

import jp.co.elviro.rtoaster.core.util.RtoasterUrlFormatException

/**
 * This class can be used to represent a referrer.
 */
class Referrer @Throws(RtoasterUrlFormatException::class) private constructor(url: String, isSitePage: Boolean) : RtoasterUrl(url, isSitePage) {
  companion object {
    /**
     * empty is a site-page referrer with no URL; event uses "!" and is not a site page.
     */
    val empty = Referrer("")
    val event = Referrer("!", false)
  }

  constructor(url: String) : this(url, true)
}
