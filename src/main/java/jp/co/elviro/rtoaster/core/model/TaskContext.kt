/*
 * Runs one asynchronous step through start and then success, failure or cancel, and hands its
 * outcome on to queued follow-up contexts. Subclasses supply start and cancel. The notify methods
 * move the state forward, and the on methods register one callback per event, running it at once
 * if that event has already happened. Every state change happens under one ReentrantLock.
 * Callbacks run inline or are posted to the callback Handler, which takes the lock again. A
 * successful result becomes the start parameter of each queued successor, while failure and
 * cancellation pass down the chain unchanged.
 */
package jp.co.elviro.rtoaster.core.model

import android.os.Handler
import java.util.concurrent.locks.ReentrantLock
import jp.co.elviro.rtoaster.core.util.Assert
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalStateException
import jp.co.elviro.rtoaster.core.util.e
import kotlin.concurrent.withLock

/**
 * Both Handlers are optional; when one is null, start or the callbacks run on the calling thread
 * while it still holds the lock.
 */
abstract class TaskContext<ParameterType, ResultType>(private val processingThread: Handler? = null, private val callbackThread: Handler? = null) :
        IStartObserver, IResultObserver<ResultType>, ICancelObserver,
        IStartNotificator<ParameterType>, IResultNotificator<ResultType>, ICancelNotificator {

    companion object {
        const val TAG = "rtoaster.core.TaskContext"
    }

    /**
     * Set by notifySuccess and read with !! by the success path, so it must be set before any
     * success callback or successor runs.
     */
    override var result: ResultType? = null
    override var exception: Exception? = null
    /**
     * Holds what cancel() returned, so a refused cancel leaves it false and the context can still
     * complete.
     */
    override var isCancelled: Boolean = false

    /**
     * Only notifyStart sets this, and a second notifyStart throws instead of starting again.
     */
    final override var isStarted: Boolean = false
        private set

    /**
     * Guards every state change and callback; it is protected so subclasses can take it for their
     * own bookkeeping.
     */
    protected val lock = ReentrantLock()

    /**
     * Successors take this context's result type as their parameter; they are queued only while
     * this context has neither completed nor been cancelled.
     */
    private val nextTasks = mutableListOf<TaskContext<ResultType, *>>()
    /**
     * Each slot holds at most one callback, which is cleared after it runs; registering again
     * before the event replaces the earlier callback.
     */
    private var startCallback: (() -> Unit)? = null
    private var successCallback: ((ResultType) -> Unit)? = null
    private var failureCallback: ((Exception) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    protected abstract fun start(parameter: ParameterType)
    protected abstract fun cancel(): Boolean

    /**
     * A task added after the outcome is known gets it immediately: start with the result, failure
     * with the exception, or cancel. Otherwise it waits in nextTasks until a call*Callback method
     * notifies it.
     */
    open fun addNextTask(task: TaskContext<ResultType, *>) {
        lock.withLock {
            if (isCompleted || isCancelled) {
                if (isCompleted) {
                    if (isSuccess) {
                        task.notifyStart(result!!)
                    } else {
                        task.notifyFailure(exception!!)
                    }
                } else if (isCancelled) {
                    task.notifyCancel()
                }
            } else {
                nextTasks.add(task)
            }
        }
    }

    /**
     * Ignored after cancel; if the context has already started, the callback runs now, otherwise
     * notifyStart runs it later.
     */
    override fun onStart(callback: () -> Unit): TaskContext<ParameterType, ResultType> {
        lock.withLock {
            if (!isCancelled) {
                startCallback = callback
                if (isStarted) {
                    callStartCallback()
                }
            }
        }

        return this
    }

    /**
     * After a success the callback runs at once; after a failure it is dropped, so a late
     * registration never fires for the wrong outcome.
     */
    override fun onSuccess(callback: (ResultType) -> Unit): TaskContext<ParameterType, ResultType> {
        lock.withLock {
            if (!isCancelled) {
                if (isCompleted) {
                    if (isSuccess) {
                        successCallback = callback
                        callSuccessCallback()
                    }
                } else {
                    successCallback = callback
                }
            }
        }

        return this
    }

    override fun onFailure(callback: (Exception) -> Unit): TaskContext<ParameterType, ResultType> {
        lock.withLock {
            if (!isCancelled) {
                if (isCompleted) {
                    if (!isSuccess) {
                        failureCallback = callback
                        callFailureCallback()
                    }
                } else {
                    failureCallback = callback
                }
            }
        }

        return this
    }

    /**
     * Runs at once if already cancelled, is stored while the context is pending, and is dropped
     * once the context has completed.
     */
    override fun onCancel(callback: () -> Unit): TaskContext<ParameterType, ResultType> {
        lock.withLock {
            if (isCancelled) {
                cancelCallback = callback
                callCancelCallback()
            } else if (!isCompleted) {
                cancelCallback = callback
            }
        }

        return this
    }

    /**
     * All checks come before any change, so a repeated or late start throws and leaves the state
     * as it was.
     */
    override fun notifyStart(parameter: ParameterType) {
        lock.withLock {
            if (isCancelled) {
                throw RtoasterIllegalStateException("This context is already cancelled.")
            } else if (isCompleted) {
                throw RtoasterIllegalStateException("This context is already completed.")
            } else if (isStarted) {
                throw RtoasterIllegalStateException("This context is already started.")
            }

            isStarted = true

            // When start is posted, it runs later on the processing thread, so the start callback
            // below can fire before start itself executes.
            if (processingThread != null) {
                processingThread.post {
                    start(parameter)
                }
            } else {
                start(parameter)
            }

            callStartCallback();
        }
    }

    override fun notifySuccess(result: ResultType) {
        lock.withLock {
            if (isCancelled) {
                throw RtoasterIllegalStateException("This context is already cancelled.")
            } else if (isCompleted) {
                throw RtoasterIllegalStateException("This context is already completed.")
            }

            this.result = result

            callSuccessCallback()
        }
    }

    override fun notifyFailure(exception: Exception) {
        lock.withLock {
            if (isCancelled) {
                throw RtoasterIllegalStateException("This context is already cancelled.")
            } else if (isCompleted) {
                throw RtoasterIllegalStateException("This context is already completed.")
            }

            this.exception = exception

            callFailureCallback()
        }
    }

    override fun notifyCancel(): Boolean {
        lock.withLock {
            if (isCompleted) {
                throw RtoasterIllegalStateException("This context is already completed.")
            }

            // cancel() decides whether cancellation takes effect; a context that has already
            // completed throws above instead.
            isCancelled = cancel()

            // A refused cancel keeps every callback, so the caller still hears the result.
            if (isCancelled) {
                startCallback = null
                successCallback = null
                failureCallback = null
                callCancelCallback()
            }

            return isCancelled
        }
    }

    private fun callStartCallback() {
        executeAsCallback {
            startCallback?.let {
                try {
                    it()
                } catch (e: Exception) {
                    Logger.e(TAG, "Failed to call start callback.", e)
                }

                startCallback = null
            }
        }
    }

    private fun callSuccessCallback() {
        executeAsCallback {
            successCallback?.let {
                try {
                    it(result!!)
                } catch (e: Exception) {
                    Logger.e(TAG, "Failed to call success callback.", e)
                }

                successCallback = null
            }
        }

        // Successors start synchronously on the current thread with the lock held, even when the
        // success callback itself was posted elsewhere.
        nextTasks.forEach {
            it.notifyStart(result!!)
        }
    }

    private fun callFailureCallback() {
        executeAsCallback {
            failureCallback?.let {
                try {
                    it(exception!!)
                } catch (e: Exception) {
                    Logger.e(TAG, "Failed to call failure callback.", e)
                }

                failureCallback = null
            }
        }

        nextTasks.forEach {
            it.notifyFailure(exception!!)
        }
    }

    private fun callCancelCallback() {
        // Asserts the lock is held; notifyCancel and onCancel both call this from inside withLock.
        Assert.assertTrue(lock.isLocked)

        executeAsCallback {
            cancelCallback?.let {
                try {
                    it()
                } catch (e: Exception) {
                    Logger.e(TAG, "Failed to call cancel callback.", e)
                }

                cancelCallback = null
            }
        }

        // Cancellation reaches each queued successor through its own notifyCancel, which calls its
        // cancel().
        nextTasks.forEach {
            it.notifyCancel()
        }
    }

    // Runs f on the callback thread if one is set and it isn't the current thread; otherwise runs it directly.
    protected fun executeAsCallback(f: () -> Unit) {
        Assert.assert(lock.isLocked)

        if (callbackThread != null) {
            // Already on the callback thread, so f runs directly under the lock the caller holds,
            // without being posted back to the same thread.
            if (callbackThread.looper.thread == Thread.currentThread()) {
                f()
            } else {
                callbackThread.post {
                    // The posted block runs after the caller has released the lock, so it takes
                    // the lock again before touching shared state.
                    lock.withLock {
                        f()
                    }
                }
            }
        } else {
            f()
        }
    }
}
