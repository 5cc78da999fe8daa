package com.aldabex.mobile.common

import com.aldabex.mobile.shared.Listener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds the latest value; each new value goes to the registered listeners and to the flow.
 */
internal class MutableListenable<T>(initial: T) {
    private val state = MutableStateFlow(initial)
    private val listeners = CopyOnWriteArraySet<Listener<T>>()

    var value: T
        get() = state.value
        set(value) {
            state.value = value
            listeners.forEach { it.onChanged(value) }
        }

    /**
     * Emits the current value first, then every later change.
     */
    fun asFlow(): Flow<T> = state

    fun unregister(listener: Listener<T>) {
        listeners.remove(listener)
    }
}
