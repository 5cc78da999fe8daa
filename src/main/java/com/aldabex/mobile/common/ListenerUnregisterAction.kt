/*
 * Unregisters listener from listenable when invoked, so it can be used wherever a () -> Unit is
 * expected.
 */
package com.aldabex.mobile.common

import com.aldabex.mobile.shared.Listener

internal class ListenerUnregisterAction<T>(val listenable: MutableListenable<T>,
                                           val listener: Listener<T>) : () -> Unit {
    override fun invoke() {
        listenable.unregister(listener)
    }

}
