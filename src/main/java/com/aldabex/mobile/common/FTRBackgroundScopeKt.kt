/*
 * Gives Java callers static access to the shared background scope, exposing its context and
 * launching a callback with the new coroutine's scope and context.
 */
package com.aldabex.mobile.common

import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmStatic

object FTRBackgroundScope {
    @JvmStatic
    val coroutineContext: CoroutineContext
        get() = backgroundCoroutineScope.coroutineContext

    @JvmStatic
    fun launch(block: BackgroundCoroutineCallback) {
        backgroundCoroutineScope.launch {
            block.invoke(this, coroutineContext)
        }
    }
}
