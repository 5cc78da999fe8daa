/*
 * Observer for a single result, whose callback setters return the receiver for chaining.
 */
package jp.co.elviro.rtoaster.core.model

interface IResultObserver<T> {
    /**
     * @return This object.
     */
    fun onSuccess(callback: (T) -> Unit): IResultObserver<T>

    /**
     * @return This object.
     */
    fun onFailure(callback: (Exception) -> Unit): IResultObserver<T>
    val result: T?
    val exception: Exception?
    val isSuccess get() = result != null
    /**
     * The task counts as complete once either result or exception is set, and success depends only
     * on a non-null result.
     */
    val isCompleted get() = result != null || exception != null
}
