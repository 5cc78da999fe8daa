/*
 * Precondition checks that throw AssertionError only in debug builds and do nothing in release
 * builds.
 */
package jp.co.elviro.rtoaster.core.util

import jp.co.elviro.rtoaster.core.BuildConfig

/**
 * SDK内部の前提条件を確かめます。デバッグ構成でのみ、満たされない場合に [AssertionError] を投げます。
 */
internal object Assert {
    fun assert(condition: Boolean) {
        // Arguments are still evaluated in release builds; only the throw is skipped.
        if (BuildConfig.DEBUG && !condition) throw AssertionError()
    }

    fun assertTrue(condition: Boolean) = assert(condition)

    fun assertFalse(condition: Boolean) = assert(!condition)

    fun assertNull(value: Any?) = assert(value == null)

    fun assertNotNull(value: Any?) = assert(value != null)

    fun assertEquals(expected: Any?, actual: Any?) = assert(expected == actual)

    fun assertLessThanOrEqualTo(value: Int, limit: Int) = assert(value <= limit)
}
