/*
 * Produces a device identifier by trying the IMEI, then the Android ID, then a random UUID saved
 * in shared preferences on first use. Each lookup catches its own exceptions and returns null, so
 * a failing source passes to the next, and an empty string results only if all three give null.
 * The lookups run inside runBlocking, which blocks the calling thread until they finish.
 */
package com.aldabex.mobile.common

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.UUID
import kotlin.jvm.JvmStatic

internal object FTRMobileUIDGenerator {
    @JvmStatic
    fun generate(context: Context): String {
        return try {
            runBlocking(Dispatchers.Default) {
                // Prefer the hardware identifier, then the device id, then the stored installation id
                getImei(context) ?: getAndroidId(context) ?: getInstallationId(context) ?: ""
            }
        } catch (e: Throwable) {
            // Reached if runBlocking throws, for instance when the calling thread is interrupted,
            // and a fixed fallback value is returned instead.
            SDKLogger.e("FTRMobileUIDGenerator", "runBlocking failed or interrupted", e, true)
            "${9}${FTRUtils.getSHA1Hash("failure")}"
        }
    }

    private fun getInstallationId(context: Context): String? {
        return try {
            val prefs = context.getSharedPreferences("aldabex_sdk_prefs", Context.MODE_PRIVATE)
            // apply() writes asynchronously, and later calls read the same stored value back.
            prefs.getString("installation_guid", null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString("installation_guid", it).apply()
            }
        } catch (_: Throwable) {
            null
        }
    }

    private fun getAndroidId(context: Context): String? {
        return try {
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (_: Throwable) {
            null
        }
    }

    private fun getImei(context: Context): String? {
        @Suppress("DEPRECATION")
        return try {
            // Without the needed permission the imei getter throws, and this yields null.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            telephonyManager?.imei
        } catch (_: Throwable) {
            null
        }
    }
}
