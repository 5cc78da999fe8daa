/*
 * Network availability paired with capabilities, which become null after onLost.
 */
package com.aldabex.mobile.common

import android.net.NetworkCapabilities

internal data class ConnectivityStatus(
    val availability: NetworkAvailability,
    val networkCapabilities: NetworkCapabilities?
)
