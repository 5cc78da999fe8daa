package com.aldabex.mobile.shared

/**
 * Told each new value of the listenable it is registered with.
 */
fun interface Listener<T> {
    fun onChanged(value: T)
}
