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
    fun isSuccess() = result != null
    fun isCompleted() = result != null || exception != null
}
