/*
 * Names three network states: available, unavailable, or not yet known.
 */
package com.aldabex.mobile.common

internal enum class NetworkAvailability {
    UNKNOWN, AVAILABLE, UNAVAILABLE
}
