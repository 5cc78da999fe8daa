package com.aldabex.mobile.fortersdk

import android.app.Application
import com.aldabex.mobile.common.ConnectivityDetector
import com.aldabex.mobile.common.ForegroundMonitor
import com.aldabex.mobile.fortersdk.models.AldabexAccountIDType

/**
 * The SDK's entry point: one instance per process.
 */
class AldabexSDK private constructor() {
    var siteId: String? = null
        private set
    var deviceUID: String? = null
        private set
    var accountIDType: AldabexAccountIDType? = null
        private set
    var accountUID: String? = null
        private set

    /**
     * Keeps the site id and the device UID and starts the monitors (foreground, activity and
     * fragment lifecycle, connectivity) on the given application.
     */
    fun init(application: Application, siteId: String, deviceUID: String) {
        this.siteId = siteId
        this.deviceUID = deviceUID
        ForegroundMonitor.initialize(application)
        ConnectivityDetector.initialize(application)
    }

    /**
     * Links the app's account to this device; the last id given stands.
     */
    fun setAccountUID(type: AldabexAccountIDType, accountUID: String) {
        accountIDType = type
        this.accountUID = accountUID
    }

    companion object {
        private val instance = AldabexSDK()

        @JvmStatic
        fun getInstance(): AldabexSDK = instance
    }
}
