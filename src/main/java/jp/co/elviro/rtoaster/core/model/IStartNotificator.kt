/*
 * The producer side of start events, passing a parameter of type T.
 */
package jp.co.elviro.rtoaster.core.model

interface IStartNotificator<T> {
    fun notifyStart(parameter: T)
}
