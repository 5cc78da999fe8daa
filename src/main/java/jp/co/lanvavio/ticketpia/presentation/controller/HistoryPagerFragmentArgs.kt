/*
 * Holds the navigation argument for HistoryPagerFragment, a single integer historyTabPosition, and
 * converts it to and from a Bundle or a SavedStateHandle. Both forms use the same key, and both
 * readers fall back to 0 when the key is absent.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HistoryPagerFragmentArgs(
    val historyTabPosition: Int = 0
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // This key must match the one read in fromBundle and fromSavedStateHandle, or the value is
        // lost and reads back as 0.
        result.putInt("historyTabPosition", this.historyTabPosition)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("historyTabPosition", this.historyTabPosition)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryPagerFragmentArgs {
            bundle.classLoader = HistoryPagerFragmentArgs::class.java.classLoader
            val __historyTabPosition : Int
            // An absent key yields the default, so an empty Bundle gives historyTabPosition 0,
            // which opens the purchase list.
            if (bundle.containsKey("historyTabPosition")) {
                __historyTabPosition = bundle.getInt("historyTabPosition")
            } else {
                __historyTabPosition = 0
            }
            return HistoryPagerFragmentArgs(__historyTabPosition)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HistoryPagerFragmentArgs {
            val __historyTabPosition : Int?
            if (savedStateHandle.contains("historyTabPosition")) {
                __historyTabPosition = savedStateHandle["historyTabPosition"]
                // A key that is present but holds null is rejected here, unlike an absent key,
                // which falls back to 0.
                if (__historyTabPosition == null) {
                    throw IllegalArgumentException("Argument \"historyTabPosition\" of type integer does not support null values")
                }
            } else {
                __historyTabPosition = 0
            }
            return HistoryPagerFragmentArgs(__historyTabPosition)
        }
    }
}
