/*
 * Holds the two required string arguments eventCd and rlsCd and converts them to and from a Bundle
 * or a SavedStateHandle. Writing and reading use the same keys, so a round trip gives back equal
 * values. Both read paths require each key to be present with a non-null value and throw
 * IllegalArgumentException otherwise. They check eventCd before rlsCd, so the error names the
 * first argument that fails.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RlsFragmentArgs(
    val eventCd: String,
    val rlsCd: String
) : NavArgs {
    /**
     * These keys must match the ones read in fromBundle, or reading the bundle back throws.
     */
    fun toBundle(): Bundle = Bundle().also {
        it.putString("eventCd", eventCd)
        it.putString("rlsCd", rlsCd)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
        it["eventCd"] = eventCd
        it["rlsCd"] = rlsCd
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RlsFragmentArgs {
            // Sets the class loader before any read, so the values are unparceled with this app's
            // loader.
            bundle.classLoader = RlsFragmentArgs::class.java.classLoader
            val __eventCd : String?
            if (bundle.containsKey("eventCd")) {
                __eventCd = bundle.getString("eventCd")
                if (__eventCd == null) {
                    throw IllegalArgumentException("Argument \"eventCd\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventCd\" is missing and does not have an android:defaultValue")
            }
            val __rlsCd : String?
            if (bundle.containsKey("rlsCd")) {
                __rlsCd = bundle.getString("rlsCd")
                if (__rlsCd == null) {
                    throw IllegalArgumentException("Argument \"rlsCd\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rlsCd\" is missing and does not have an android:defaultValue")
            }
            return RlsFragmentArgs(__eventCd, __rlsCd)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RlsFragmentArgs {
            val __eventCd : String?
            if (savedStateHandle.contains("eventCd")) {
                // Reads the stored value as a nullable String; a null value fails the same way as
                // in fromBundle.
                __eventCd = savedStateHandle["eventCd"]
                if (__eventCd == null) {
                    throw IllegalArgumentException("Argument \"eventCd\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventCd\" is missing and does not have an android:defaultValue")
            }
            val __rlsCd : String?
            if (savedStateHandle.contains("rlsCd")) {
                __rlsCd = savedStateHandle["rlsCd"]
                if (__rlsCd == null) {
                    throw IllegalArgumentException("Argument \"rlsCd\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rlsCd\" is missing and does not have an android:defaultValue")
            }
            return RlsFragmentArgs(__eventCd, __rlsCd)
        }
    }
}
