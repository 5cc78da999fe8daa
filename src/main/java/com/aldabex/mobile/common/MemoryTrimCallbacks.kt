package com.aldabex.mobile.common

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.aldabex.mobile.common.ForegroundState.ON_BACKGROUND

/**
 * When the OS calls [onTrimMemory] because the UI was hidden, we make sure to update
 * [ForegroundMonitor.foregroundStateListenable] to the background state.
 */
internal class MemoryTrimCallbacks : ComponentCallbacks2 {
    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}

    /**
     * Only TRIM_MEMORY_UI_HIDDEN marks the app backgrounded; ActivityLifecycleObserver restores
     * the foreground state when an activity resumes.
     */
    override fun onTrimMemory(level: Int) = when (level) {
        ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
            ForegroundMonitor.foregroundStateListenable.value = ON_BACKGROUND
        }
        else -> Unit
    }
}
