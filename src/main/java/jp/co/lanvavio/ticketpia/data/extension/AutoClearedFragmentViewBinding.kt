/*
 * Caches the binding for the lifetime of one view and drops it when that view's lifecycle reaches
 * onDestroy, so the first read after the view is recreated builds a fresh binding from the new
 * view.
 */
package jp.co.lanvavio.ticketpia.data.extension

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * FragmentのViewからBindingを生成し、Viewの破棄時に破棄するデリゲート
 * @param fragment 対象Fragment
 * @param viewBindingFactory ViewからBindingを生成する関数
 */
class AutoClearedFragmentViewBinding<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // viewLifecycleOwner throws while the fragment has no view, so reads must happen while a
        // view exists.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // A destroyed lifecycle never calls onDestroy again, so the binding is built without
        // caching and without an observer.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return viewBindingFactory(thisRef.requireView())
        }
        // Clearing on onDestroy keeps the delegate from holding the old view's binding past
        // onDestroyView.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        return viewBindingFactory(thisRef.requireView()).also { binding = it }
    }
}
