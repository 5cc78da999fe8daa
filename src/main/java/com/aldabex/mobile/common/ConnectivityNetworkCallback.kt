/*
 * Turns ConnectivityManager network callbacks into ConnectivityStatus values written to
 * ConnectivityDetector.flowState, so collectors of that flow see availability and capabilities
 * change.
 */
package com.aldabex.mobile.common

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Reports the matched networks' changes into ConnectivityDetector.flowState.
 */
internal class ConnectivityNetworkCallback : ConnectivityManager.NetworkCallback() {
    /**
     * copy keeps the last capabilities and changes only availability.
     */
    override fun onAvailable(network: Network) {
        ConnectivityDetector.flowState.value =
            ConnectivityDetector.flowState.value.copy(availability = NetworkAvailability.AVAILABLE)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        ConnectivityDetector.flowState.value =
            ConnectivityStatus(NetworkAvailability.AVAILABLE, networkCapabilities)
    }

    override fun onLost(network: Network) {
        // A loss clears the capabilities along with availability.
        ConnectivityDetector.flowState.value = ConnectivityStatus(NetworkAvailability.UNAVAILABLE, null)
    }
}
