/*
 * Whether the app is in the foreground or in the background.
 */
package com.aldabex.mobile.common

internal enum class ForegroundState {
    ON_FOREGROUND, ON_BACKGROUND
}
