/*
 * Tracks the lifecycle of a displayed view (shown, closed, cancelled, OK result, error, requested
 * URL) and delivers each event to a callback on the thread of the given Handler. Callers register
 * listeners through the onXxx methods. If the matching state has already been reached, the
 * listener fires at once; if the view isn't completed yet, the listener is stored. Subclasses
 * report state changes through the protected notifyXxx methods, which update the flags and fire
 * the stored callback. notifyShow has to come first: notifyOk and notifyRequestedUrlLoading are
 * ignored until the view is shown. All state and every callback invocation are guarded by the same
 * reentrant lock.
 */
package jp.co.elviro.rtoaster.view.model

import android.net.Uri
import android.os.Handler
import jp.co.elviro.rtoaster.core.util.Assert
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * callbackThread decides where listeners run. Its looper thread runs them inline, and every other
 * thread has them posted to it.
 */
abstract class RtView(
    private val callbackThread: Handler,
) : IRtView {
    /**
     * このオブジェクトが操作される際のリエントラントロック
     */
    internal val lock = ReentrantLock()

    ////////////////////////////////////////////////////////////////////////////////
    /// プロパティ

    override val isVisible: Boolean
        get() = isShowed && !isClosed && exception == null && !isCancelled

    /**
     * Closing without ever showing doesn't count as completed. With isShowed=false and
     * isClosed=true, no error and no cancel, this is false, so onShow and the other registrations
     * still store their callbacks.
     */
    override val isCompleted: Boolean
        get() = (isShowed && isClosed) || exception != null || isCancelled

    ////////////////////////////////////////////////////////////////////////////////
    /// ステータス

    /**
     * 画面が表示されたかどうかのフラグ
     */
    private var isShowed = false

    /**
     * 画面が終了したかどうかのフラグ
     */
    private var isClosed = false

    /**
     * 処理が中断されたかどうかのフラグ
     */
    private var isCancelled = false

    ////////////////////////////////////////////////////////////////////////////////
    /// 処理結果

    /**
     * 終了時に取得できるデータ
     */
    private var result: Map<String, String>? = null

    /**
     * 処理の途中で発生したエラー
     */
    private var exception: Exception? = null

    /**
     * 要求されたロード先のURL
     */
    private var requestedLoadingUrl: Uri? = null

    ////////////////////////////////////////////////////////////////////////////////
    /// コールバック

    /**
     * 表示時に呼び出すコールバック
     */
    internal var showCallback: ((IRtView) -> Unit)? = null

    /**
     * 終了時に呼び出すコールバック
     */
    internal var closeCallback: ((IRtView) -> Unit)? = null

    /**
     * 処理終了時に呼び出すコールバック
     */
    internal var okCallback: ((IRtView, Map<String, String>) -> Unit)? = null

    /**
     * キャンセル時に呼び出すコールバック
     */
    internal var cancelCallback: ((IRtView) -> Unit)? = null

    /**
     * エラー時に呼び出すコールバック
     */
    internal var errorCallback: ((IRtView, Exception) -> Unit)? = null

    /**
     * 次のURLロード時に呼び出すコールバック
     */
    internal var requestedUrlLoadingCallback: ((IRtView, Uri) -> Unit)? = null

    ////////////////////////////////////////////////////////////////////////////////
    /// コールバックの登録

    /**
     * 画面が表示された時の処理を設定する。
     *
     * リスナーの設定時点ですでに画面が表示済みの場合は即座に実行する。
     * リスナーの設定時点でまだ表示されていない場合は、登録するだけ。
     * リスナーが登録されている状態で画面が表示されれば設定したコールバックが呼ばれる。
     */
    fun onShow(callback: ((IRtView) -> Unit)?) = apply {
        // Checking and storing under the lock keeps notifyShow on another thread from slipping in
        // between. Because the lock is reentrant, a callback run inline can register further
        // listeners.
        lock.withLock {
            // If the view was never shown but has completed through error or cancel, the callback
            // is dropped. Passing null while not completed clears a stored callback.
            if (isShowed) {
                // すでに表示されている場合
                if (callback != null) {
                    // On the handler thread this runs immediately while the lock is still held;
                    // from elsewhere it is posted.
                    executeAsCallback { callback(this) }
                }
            } else if (!isCompleted) {
                // まだ終了してなくて、表示もされていない場合 => 表示イベントを予約
                showCallback = callback
            }
        }
    }

    /**
     * 画面が終了した時の処理を設定する。
     *
     * リスナーの設定時点ですでに画面が終了済みの場合は即座に実行する。
     * リスナーの設定時点でまだ終了していない場合は、登録するだけ。
     * リスナーが登録されている状態で画面が終了すれば設定したコールバックが呼ばれる。
     */
    fun onClose(callback: ((IRtView) -> Unit)?) = apply {
        lock.withLock {
            if (isClosed) {
                // すでに終了済みの場合
                if (callback != null) {
                    executeAsCallback { callback(this) }
                }
            } else if (!isCompleted) {
                // まだ終了してない場合 => 終了イベントを予約
                closeCallback = callback
            }
        }
    }

    /**
     * 処理が終了したら呼ばれる処理を設定する。
     *
     * リスナーの設定時点で処理がすでに終了していた場合は即座に実行する。
     * リスナーの設定時点でまだ終了していない場合は、登録するだけ。
     * リスナーが登録されている状態で終了すると、設定したコールバックが実行される。
     */
    fun onOk(callback: ((IRtView, Map<String, String>) -> Unit)?) = apply {
        lock.withLock {
            // The local copy is captured by the lambda, so a posted callback sees the result as it
            // was at registration.
            val st = result
            if (st != null) {
                // すでに終了している場合
                if (callback != null) {
                    // The result stays set after close, so late registrations still receive it. In
                    // this branch the callback isn't stored, so later notifyOk calls won't reach
                    // it.
                    executeAsCallback { callback(this, st) }
                }
            } else if (!isCompleted) {
                // まだ終了してない場合 => 終了イベントを予約
                okCallback = callback
            }
        }
    }

    /**
     * ロードしようとしたURLがあったら実行する処理を設定する。
     *
     * リスナーの設定時点で処理がすでに終了していたりした場合は即座に実行する。
     * リスナーの設定時点でまだURLがなかった場合は、登録するだけ。
     * リスナーが登録されている状態でURLが検出されたら、コールバックが実行される。
     */
    fun onRequestedUrlLoading(callback: ((IRtView, Uri) -> Unit)?) = apply {
        lock.withLock {
            val st = requestedLoadingUrl
            // Only the latest URL is replayed. Because this branch doesn't store the callback,
            // URLs reported later go only to a callback stored earlier.
            if (st != null) {
                // すでに存在する場合
                if (callback != null) {
                    executeAsCallback { callback(this, st) }
                }
            } else if (!isCompleted) {
                // まだ終了してなくて、URLが取れていない場合 => URLが取れるイベントを予約
                requestedUrlLoadingCallback = callback
            }
        }
    }

    /**
     * 表示中にエラーがあった場合に実行する処理を設定する。
     *
     * リスナーの設定時点ですでにエラーが発生済みの場合は即座に実行する。
     * リスナーの設定時点でまだエラーが無い場合は、登録するだけ。
     * リスナーが登録された状態でエラーが発生すれば、コールバックが実行される。
     */
    fun onError(callback: ((IRtView, Exception) -> Unit)?) = apply {
        lock.withLock {
            val st = exception
            // An error can be recorded before the view is shown, and it makes isCompleted true.
            // After that, other kinds of listener are no longer stored.
            if (st != null) {
                // すでに存在する場合
                if (callback != null) {
                    executeAsCallback { callback(this, st) }
                }
            } else if (!isCompleted) {
                // まだ終了してなくて、エラーがない場合 => エラーイベントを予約
                errorCallback = callback
            }
        }
    }

    /**
     * キャンセル時に実行される処理を設定する。
     *
     * リスナーの設定時点でキャンセルされていた場合は即座に実行する。
     * リスナーの設定時点でキャンセルされていない場合は、登録するだけ。
     * リスナーが登録された状態でキャンセルされたら、コールバックが実行される。
     */
    fun onCancel(callback: ((IRtView) -> Unit)?) = apply {
        lock.withLock {
            // Cancellation is permanent, so a late onCancel always fires.
            if (isCancelled) {
                // すでにキャンセル済みの場合
                if (callback != null) {
                    executeAsCallback { callback(this) }
                }
            } else if (!isCompleted) {
                // まだ画面が終了していない場合 => イベントを予約
                cancelCallback = callback
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    /// 状態通知

    /**
     * プログラムから画面が表示された事を通知する
     */
    protected fun notifyShow() {
        lock.withLock {
            // These asserts describe the expected order, with show as the first notification. The
            // guard below still returns quietly if they don't hold, and it also rejects a view
            // that was cancelled before being shown.
            Assert.assertFalse(isShowed)
            Assert.assertFalse(isClosed)
            Assert.assertNull(result)
            Assert.assertNull(exception)
            // すでに呼ばれた場合や終了している場合は処理しない
            if (isShowed || isClosed || result != null || exception != null || isCancelled) return
            // 次回以降のイベント呼び出しを防ぐ
            isShowed = true
            // ハンドラが登録されている場合だけ呼ぶ
            if (showCallback != null) {
                executeAsCallback {
                    // The field is read when the lambda runs, so if it was replaced between
                    // posting and running, the newer callback is the one invoked. Clearing it
                    // afterwards makes show fire at most once.
                    showCallback?.invoke(this)
                    showCallback = null
                }
            }
        }
    }

    /**
     * プログラムから画面が終了されたことを通知する
     */
    protected fun notifyClose() {
        // Close doesn't require a prior show. If the view is closed first, isClosed is set, which
        // makes a later notifyShow return without effect.
        lock.withLock {
            // すでに終了している場合は処理しない
            if (isClosed) return
            // 次回以降のイベントを防ぐ
            isClosed = true
            // ハンドラが登録されている場合だけ呼ぶ
            if (closeCallback != null) {
                executeAsCallback {
                    closeCallback?.invoke(this)
                    // Every stored callback is cleared after the close callback runs. This only
                    // happens inside this branch: with no close callback registered, the other
                    // callbacks stay stored.
                    showCallback = null
                    closeCallback = null
                    okCallback = null
                    requestedUrlLoadingCallback = null
                    errorCallback = null
                    cancelCallback = null
                }
            }
        }
    }

    /**
     * プログラムから処理が無事に実行されたことを通知する
     */
    protected fun notifyOk(result: Map<String, String> = mapOf()) {
        lock.withLock {
            // Repeated OK notifications aren't rejected. Each one overwrites result and invokes
            // okCallback again.
            Assert.assertTrue(isShowed)
            // すでに終了している場合や、処理がすでに完了していた場合は処理しない
            if (!isShowed || isClosed || isCancelled) return
            // 次回以降のイベントを防ぐ
            this.result = result
            // ハンドラが登録されている場合だけ呼ぶ
            if (okCallback != null) {
                executeAsCallback {
                    okCallback?.invoke(this, result)
                    // The callback is kept unless the view was closed or cancelled by the time it
                    // ran. This lets later notifyOk calls reach it again.
                    if (isClosed || isCancelled) {
                        okCallback = null
                    }
                }
            }
        }
    }

    /**
     * プログラムURLが呼び出された事を通知する
     */
    protected fun notifyRequestedUrlLoading(url: Uri) {
        lock.withLock {
            // As with notifyOk, each accepted URL replaces requestedLoadingUrl and re-invokes the
            // stored callback until close or cancel.
            Assert.assertTrue(isShowed)
            // すでに終了している場合や、処理がすでに完了していた場合は処理しない
            if (!isShowed || isClosed || isCancelled) return
            // 次回以降のイベントを防ぐ
            requestedLoadingUrl = url
            // ハンドラが登録されている場合だけ呼ぶ
            if (requestedUrlLoadingCallback != null) {
                executeAsCallback {
                    requestedUrlLoadingCallback?.invoke(this, url)
                    if (isClosed || isCancelled) {
                        requestedUrlLoadingCallback = null
                    }
                }
            }
        }
    }

    /**
     * エラーが発生した事を通知する
     */
    protected fun notifyError(exception: Exception) {
        // Errors are rejected only after the view was shown and then closed, or after
        // cancellation. A later error overwrites an earlier one.
        lock.withLock {
            // すでに終了しているか、処理がすでに完了してい場合は処理しない
            if ((isShowed && isClosed) || isCancelled) return
            // 次回以降のイベントを防ぐ
            this.exception = exception
            // ハンドラが登録されている場合だけ呼ぶ
            if (errorCallback != null) {
                executeAsCallback {
                    errorCallback?.invoke(this, exception)
                    if (isClosed || isCancelled) {
                        errorCallback = null
                    }
                }
            }
        }
    }

    /**
     * 処理がキャンセルされた際に実行する
     */
    protected fun notifyCancel() {
        lock.withLock {
            // This uses the same guard as notifyError, so cancelling before show, or after show
            // but before close, is accepted.
            if ((isShowed && isClosed) || isCancelled) return
            // 次回以降のイベントを防ぐ
            this.isCancelled = true
            // ハンドラが登録されている場合だけ呼ぶ
            if (cancelCallback != null) {
                executeAsCallback {
                    cancelCallback?.invoke(this)
                    // Cleared after one call, since cancellation can't happen twice.
                    cancelCallback = null
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    /// コンポーネント内部向け

    /**
     * callbackThreadに指定されたスレッドで処理を実行する。
     */
    private fun executeAsCallback(f: () -> Unit) {
        // isLocked reports whether any thread holds the lock, not specifically the current one.
        Assert.assertTrue(lock.isLocked)
        // The comparison is against the looper's thread, not the Handler object, so any Handler on
        // the same looper runs inline.
        if (callbackThread.looper.thread == Thread.currentThread()) {
            // callbackThreadから呼ばれた場合は、このまま実行
            f()
        } else {
            // 別のスレッドから呼ばれた場合は、一旦callbackThreadにポスト
            callbackThread.post {
                // By the time the posted runnable runs, the notifying thread has released the
                // lock, so it is re-acquired here. That keeps callbacks and their field changes
                // serialized with other state changes.
                lock.withLock {
                    f()
                }
            }
        }
    }
}
