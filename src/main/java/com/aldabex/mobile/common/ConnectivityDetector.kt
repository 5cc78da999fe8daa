/*
 * Tracks network connectivity in flowState, which starts as UNKNOWN with no capabilities.
 * initialize registers a separate ConnectivityNetworkCallback for cellular, Wi-Fi or Ethernet
 * networks offering internet access. await and awaitIndefinitely only read flowState, polling once
 * per second until it reports AVAILABLE.
 */
package com.aldabex.mobile.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

internal object ConnectivityDetector : ConnectivityManager.NetworkCallback(), StatefulFlowComponent<ConnectivityStatus> {
    override val flowState = MutableStateFlow(
        ConnectivityStatus(
            availability = NetworkAvailability.UNKNOWN,
            networkCapabilities = null
        )
    )

    @JvmStatic
    fun initialize(context: Context) {
        val service = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        service.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            ConnectivityNetworkCallback()
        )
    }

    suspend fun await(timeoutDurationMillis: Long): Boolean {
        // Absolute deadline: a 5000 ms timeout starting at time T gives T + 5000. Because checks
        // come 1 s apart, false can arrive up to about a second after the deadline, and an already
        // available network returns true at once even with a zero timeout.
        val deadline = timeoutDurationMillis + System.currentTimeMillis()

        while (flowState.value.availability != NetworkAvailability.AVAILABLE) {
            if (System.currentTimeMillis() > deadline) return false
            delay(1000L)
        }
        return true
    }

    /**
     * An awaiting implementation, does not return until connectivity is regained. Polls the connectivity
     * state once per second, so avoid calling it where a long wait would block the user.
     */
    suspend fun awaitIndefinitely() : Boolean {
        while (flowState.value.availability != NetworkAvailability.AVAILABLE) {
            delay(1000L)
        }
        return true
    }
}
