package com.aldabex.mobile.common

/**
 * Entries are listed in lifecycle order, from create to destroy.
 */
internal enum class ActivityLifeCycleState {
    ON_CREATED, ON_STARTED, ON_RESUMED, ON_PAUSED, ON_STOPPED, ON_SAVE_INSTANCE, ON_DESTROYED
}
