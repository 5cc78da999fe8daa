/*
 * Lists the fragment lifecycle steps that a FragmentLifeCycleEvent can report.
 */
package com.aldabex.mobile.common

internal enum class FragmentLifeCycleState {
    ON_ATTACHED, ON_CREATED, ON_STARTED, ON_RESUMED, ON_PAUSED, ON_STOPPED,
    ON_SAVE_INSTANCE, ON_DESTROYED, ON_DETACHED
}
