/*
 * The observer side of cancellation: it registers a callback, returns itself for chaining, and
 * exposes isCancelled.
 */
package jp.co.elviro.rtoaster.core.model

interface ICancelObserver {
    /**
     * @return This object.
     */
    fun onCancel(callback: () -> Unit): ICancelObserver
    val isCancelled: Boolean
}
