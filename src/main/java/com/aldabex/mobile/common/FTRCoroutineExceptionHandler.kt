package com.aldabex.mobile.common

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Logs a failure of the SDK's background work instead of letting it reach the app.
 */
internal class FTRCoroutineExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        SDKLogger.e("FTRCoroutineExceptionHandler", exception.message, exception, true)
    }
}
