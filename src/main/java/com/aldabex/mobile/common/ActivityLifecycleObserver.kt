/*
 * Forwards every activity lifecycle callback to ForegroundMonitor by writing an
 * ActivityLifeCycleEvent to activityLifeCycleEventListenable, each write replacing the previous
 * event. Each event wraps the activity in a WeakReference so a held event does not keep a finished
 * activity alive. Create and save-instance events carry their bundle, and all others carry null.
 * Resuming an activity is where the foreground state moves from background to foreground, the
 * reverse of the move MemoryTrimCallbacks makes.
 */
package com.aldabex.mobile.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.aldabex.mobile.common.ActivityLifeCycleState.ON_CREATED
import com.aldabex.mobile.common.ActivityLifeCycleState.ON_DESTROYED
import com.aldabex.mobile.common.ActivityLifeCycleState.ON_PAUSED
import com.aldabex.mobile.common.ActivityLifeCycleState.ON_RESUMED
import com.aldabex.mobile.common.ActivityLifeCycleState.ON_SAVE_INSTANCE
import com.aldabex.mobile.common.ActivityLifeCycleState.ON_STARTED
import com.aldabex.mobile.common.ActivityLifeCycleState.ON_STOPPED
import com.aldabex.mobile.common.ForegroundState.ON_BACKGROUND
import com.aldabex.mobile.common.ForegroundState.ON_FOREGROUND
import java.lang.ref.WeakReference

internal class ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        ForegroundMonitor.activityLifeCycleEventListenable.value =
            ActivityLifeCycleEvent(ON_CREATED, WeakReference(activity), savedInstanceState)
        // Fragment callbacks are hooked per activity, after the created event has been published.
        ForegroundMonitor.registerFragmentLifecycleCallbacks(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        ForegroundMonitor.activityLifeCycleEventListenable.value =
            ActivityLifeCycleEvent(ON_DESTROYED, WeakReference(activity), null)
    }

    override fun onActivityPaused(activity: Activity) {
        ForegroundMonitor.activityLifeCycleEventListenable.value =
            ActivityLifeCycleEvent(ON_PAUSED, WeakReference(activity), null)
    }

    override fun onActivityResumed(activity: Activity) {
        // Writes only when the state is background, so repeated resumes while in the foreground
        // cause no new assignment. This runs before the resume event is published, so the state
        // already reads foreground when that event is set.
        if (ForegroundMonitor.foregroundStateListenable.value == ON_BACKGROUND)
            ForegroundMonitor.foregroundStateListenable.value = ON_FOREGROUND

        ForegroundMonitor.activityLifeCycleEventListenable.value =
            ActivityLifeCycleEvent(ON_RESUMED, WeakReference(activity), null)
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
        ForegroundMonitor.activityLifeCycleEventListenable.value =
            ActivityLifeCycleEvent(ON_SAVE_INSTANCE, WeakReference(activity), outState)
    }

    override fun onActivityStarted(activity: Activity) {
        ForegroundMonitor.activityLifeCycleEventListenable.value =
            ActivityLifeCycleEvent(ON_STARTED, WeakReference(activity), null)
    }

    override fun onActivityStopped(activity: Activity) {
        ForegroundMonitor.activityLifeCycleEventListenable.value =
            ActivityLifeCycleEvent(ON_STOPPED, WeakReference(activity), null)
    }
}
