/*
 * Creates an AutoClearedFragmentViewBinding for the fragment from a factory that turns a root View
 * into the binding.
 */
package jp.co.lanvavio.ticketpia.data.extension

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * FragmentのviewBinding変換拡張
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): AutoClearedFragmentViewBinding<T> {
    return AutoClearedFragmentViewBinding(this, viewBindingFactory)
}
