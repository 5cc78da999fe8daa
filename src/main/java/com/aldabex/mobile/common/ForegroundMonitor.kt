/*
 * Tracks whether the app is in the foreground, plus the latest activity and fragment lifecycle
 * events, each in its own listenable. The init block combines their three flows and launches the
 * result in backgroundCoroutineScope. Whenever any of the three flows emits,
 * LifecycleStateCollector is called with the latest value of all three. initialize registers the
 * app-wide memory-trim and activity-lifecycle callbacks on the Application.
 */
package com.aldabex.mobile.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

@SuppressLint("StaticFieldLeak")
internal object ForegroundMonitor : StatefulFlowComponent<Triple<ForegroundState, ActivityLifeCycleEvent, FragmentLifeCycleEvent>> {

    override val flowState:
            MutableStateFlow<Triple<ForegroundState, ActivityLifeCycleEvent, FragmentLifeCycleEvent>> by
    lazy {
        // Starts in the foreground with both lifecycle events ON_DESTROYED, matching the initial
        // values of the three listenables below.
        MutableStateFlow(Triple(ForegroundState.ON_FOREGROUND,
            ActivityLifeCycleEvent(ActivityLifeCycleState.ON_DESTROYED),
            FragmentLifeCycleEvent(FragmentLifeCycleState.ON_DESTROYED)))
    }

    internal val foregroundStateListenable: MutableListenable<ForegroundState> =
        MutableListenable(ForegroundState.ON_FOREGROUND)
    internal val activityLifeCycleEventListenable: MutableListenable<ActivityLifeCycleEvent> =
        MutableListenable(ActivityLifeCycleEvent(ActivityLifeCycleState.ON_DESTROYED))
    internal val fragmentLifeCycleEventListenable:MutableListenable<FragmentLifeCycleEvent> = MutableListenable(
        FragmentLifeCycleEvent(FragmentLifeCycleState.ON_DESTROYED)
    )

    init {
        combine(foregroundStateListenable.asFlow(),
            activityLifeCycleEventListenable.asFlow(),
            fragmentLifeCycleEventListenable.asFlow(),
            LifecycleStateCollector()).launchIn(backgroundCoroutineScope)
    }

    @JvmStatic
    fun initialize(context: Context) {
        (context.applicationContext as Application).apply {
            registerComponentCallbacks(MemoryTrimCallbacks())
            registerActivityLifecycleCallbacks(ActivityLifecycleObserver())
        }
    }

    internal fun registerFragmentLifecycleCallbacks(activity: Activity?) {
        // Any failure here is swallowed, and a null or non-FragmentActivity activity registers
        // nothing.
        runCatching {
            if (activity is FragmentActivity) {
                val fragmentLifecycleCallback = FragmentLifecycleTracker()

                // Passing true makes the callbacks recursive, so fragments nested in child
                // fragment managers are reported too.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallback, true)
            }
        }
    }

    fun foregroundValue(): ForegroundState = foregroundStateListenable.value

}
