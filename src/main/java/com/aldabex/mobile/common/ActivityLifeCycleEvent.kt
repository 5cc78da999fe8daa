package com.aldabex.mobile.common

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The activity is held weakly, so get() may return null.
 */
internal data class ActivityLifeCycleEvent(
    val state: ActivityLifeCycleState,
    val activity: WeakReference<Activity> = WeakReference(null),
    val savedInstanceState: Bundle? = null
)
