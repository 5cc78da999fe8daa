/*
 * Coroutine scopes whose SupervisorJob keeps one child's failure from cancelling its siblings,
 * while uncaught exceptions go to FTRCoroutineExceptionHandler.
 */
package com.aldabex.mobile.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

val backgroundCoroutineScope =
    CoroutineScope(Dispatchers.Default + SupervisorJob() + FTRCoroutineExceptionHandler())

fun serialScope(debugLabel: String): CoroutineScope {
    // Each call creates a new single thread, so coroutines in the returned scope run one at a time
    // in dispatch order.
    val dispatcher =
        Executors.newSingleThreadExecutor(
            NamedThreadFactory(debugLabel)
        ).asCoroutineDispatcher()

    return CoroutineScope(
        dispatcher + SupervisorJob() + FTRCoroutineExceptionHandler()
    )
}
