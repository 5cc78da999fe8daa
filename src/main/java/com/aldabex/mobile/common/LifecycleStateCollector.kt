/*
 * Republishes each combination of foreground state, activity event and fragment event into
 * ForegroundMonitor.flowState as one Triple, suspending until emit completes.
 */
package com.aldabex.mobile.common

internal class LifecycleStateCollector :
    suspend (ForegroundState, ActivityLifeCycleEvent, FragmentLifeCycleEvent) -> Unit {
    override suspend fun invoke(
        foregroundState: ForegroundState,
        activityEvent: ActivityLifeCycleEvent,
        fragmentEvent: FragmentLifeCycleEvent
    ) {
        ForegroundMonitor.flowState.emit(
            Triple(
                foregroundState,
                activityEvent,
                fragmentEvent
            )
        )
    }
}
