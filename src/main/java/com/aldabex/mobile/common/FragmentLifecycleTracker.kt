/*
 * Forwards every fragment callback from attach to detach into
 * ForegroundMonitor.fragmentLifeCycleEventListenable as a FragmentLifeCycleEvent carrying its own
 * state. Each override only picks that state and hands on the fragment, plus a bundle where the
 * callback gives one.
 */
package com.aldabex.mobile.common

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

/**
 * Publishes each fragment callback as the latest event, as ActivityLifecycleObserver does for
 * activities.
 */
internal class FragmentLifecycleTracker : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * Setting value replaces the previous event, so registered listeners and flow collectors get
     * each event while only the newest is held. The fragment sits in a WeakReference, so a
     * published event never keeps it alive.
     */
    private fun publish(state: FragmentLifeCycleState, fragment: Fragment, bundle: Bundle? = null) {
        ForegroundMonitor.fragmentLifeCycleEventListenable.value =
            FragmentLifeCycleEvent(state, WeakReference(fragment), bundle)
    }

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) =
        publish(FragmentLifeCycleState.ON_ATTACHED, f)

    /**
     * The bundle is passed only here and for save-instance; every other state carries null.
     */
    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) =
        publish(FragmentLifeCycleState.ON_CREATED, f, savedInstanceState)

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) =
        publish(FragmentLifeCycleState.ON_STARTED, f)

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) =
        publish(FragmentLifeCycleState.ON_RESUMED, f)

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) =
        publish(FragmentLifeCycleState.ON_PAUSED, f)

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) =
        publish(FragmentLifeCycleState.ON_STOPPED, f)

    /**
     * outState is the bundle being written for later restore, not one read back.
     */
    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) =
        publish(FragmentLifeCycleState.ON_SAVE_INSTANCE, f, outState)

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) =
        publish(FragmentLifeCycleState.ON_DESTROYED, f)

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) =
        publish(FragmentLifeCycleState.ON_DETACHED, f)
}
