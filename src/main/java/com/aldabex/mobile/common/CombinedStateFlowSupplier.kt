/*
 * Builds a fresh MutableStateFlow holding a snapshot Triple of ForegroundMonitor's current
 * foreground state, activity event and fragment event. The single instance is reached through the
 * companion.
 */
package com.aldabex.mobile.common

import kotlinx.coroutines.flow.MutableStateFlow

internal class CombinedStateFlowSupplier private constructor(): () -> MutableStateFlow<Triple<ForegroundState, ActivityLifeCycleEvent, FragmentLifeCycleEvent>> {
    override fun invoke(): MutableStateFlow<Triple<ForegroundState, ActivityLifeCycleEvent, FragmentLifeCycleEvent>> {
        // Each !! throws if that listenable has no value yet.
        val foregroundState = ForegroundMonitor.foregroundStateListenable.value!!
        val activity: ActivityLifeCycleEvent = ForegroundMonitor.activityLifeCycleEventListenable.value!!
        val fragment: FragmentLifeCycleEvent = ForegroundMonitor.fragmentLifeCycleEventListenable.value!!

        val flowValue = Triple(foregroundState, activity, fragment)
        return MutableStateFlow(flowValue)
    }

    companion object {
        val instance = CombinedStateFlowSupplier()
    }
}
