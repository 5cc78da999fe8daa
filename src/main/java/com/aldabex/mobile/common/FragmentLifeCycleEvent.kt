/*
 * One fragment lifecycle step: its state, a weakly held fragment, and an optional saved-state
 * Bundle.
 */
package com.aldabex.mobile.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

internal data class FragmentLifeCycleEvent(
    val state: FragmentLifeCycleState,
    val fragment: WeakReference<Fragment> = WeakReference(null),
    val saveStateInstance: Bundle? = null
)
