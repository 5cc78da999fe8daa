package com.aldabex.mobile.common

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * The work handed to FTRBackgroundScope.launch, run with the launched coroutine's scope and
 * context.
 */
fun interface BackgroundCoroutineCallback {
    fun invoke(scope: CoroutineScope, context: CoroutineContext)
}
