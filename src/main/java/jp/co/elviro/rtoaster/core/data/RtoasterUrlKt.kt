/*
 * Emptiness checks for any IRtoasterUrl, true only when the url string has zero length.
 */
package jp.co.elviro.rtoaster.core.data

val IRtoasterUrl.isEmpty: Boolean
    get() = url.isEmpty()

val IRtoasterUrl.isNotEmpty: Boolean
    get() = !isEmpty
