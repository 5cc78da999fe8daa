/*
 * The string form drops build, so (1, 2, 3, 45) prints "1.2.3".
 */
package jp.co.elviro.rtoaster.core.data

data class SdkVersion(val major: Int, val minor: Int, val revision: Int, val build: Long) {
    override fun toString(): String = "$major.$minor.$revision"
}
