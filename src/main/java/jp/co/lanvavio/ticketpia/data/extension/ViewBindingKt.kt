/*
 * Builds a ViewBinding of type T by reflection, so generic code can inflate a binding without
 * naming its class.
 */
package jp.co.lanvavio.ticketpia.data.extension

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * リフレクションでinflateするインフレーター
 * @param parent 親ViewGroup
 * @return 指定したBinding(T)
 */
inline fun <reified T : ViewBinding> inflateViewBinding(parent: ViewGroup): T {
    // Calls the static three-argument inflate method, passing null as the receiver, with
    // attachToParent false, so the caller must add the root view. A binding class without that
    // method throws NoSuchMethodException.
    return T::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    ).invoke(null, LayoutInflater.from(parent.context), parent, false) as T
}
