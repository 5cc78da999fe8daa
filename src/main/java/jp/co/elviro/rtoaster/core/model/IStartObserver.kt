/*
 * The observer side of start events: onStart returns itself for chaining, and isStarted is
 * exposed.
 */
package jp.co.elviro.rtoaster.core.model

interface IStartObserver {
    /**
     * @return This object.
     */
    fun onStart(callback: () -> Unit): IStartObserver
    val isStarted: Boolean
}
