/*
 * The producer side of results: it delivers either a value or an exception.
 */
package jp.co.elviro.rtoaster.core.model

interface IResultNotificator<T> {
    fun notifySuccess(result: T)
    fun notifyFailure(exception: Exception)
}
