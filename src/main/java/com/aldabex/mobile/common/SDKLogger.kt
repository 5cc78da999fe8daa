package com.aldabex.mobile.common

import android.util.Log

internal object SDKLogger {
    /**
     * [report] marks errors of the SDK itself; this build has no place to report them to, so
     * every error is logged alike.
     */
    @JvmStatic
    fun e(tag: String, message: String?, throwable: Throwable, report: Boolean) {
        Log.e(tag, message, throwable)
    }
}
